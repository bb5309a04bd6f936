/*
 * Groups AppCompat drawable ids and maps a drawable resource id to the tint list it should use.
 * Some tint lists are built from theme attributes, and others are loaded from color resources.
 * Static helpers build a four-state button tint list, compose a rating bar's three-layer star
 * drawable at a given pixel size, and apply a PorterDuff color filter to a mutated drawable. The
 * second constructor puts a context, an intent, a pending result and a listener-backed object into
 * the same Object fields, and disconnect casts fields back to those kinds. getTintList depends on
 * the int arrays that only the first constructor stores.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.media.b_2;
import android.support.v4.media.d_2;
import android.support.v4.media.e_2;
import android.util.Log;

import androidx.appcompat.R;

import graphics.ColorUtils;

import binder.BirthdayResultCallback;

import widget.ResourceManager;
import widget.TintModes;
import widget.PorterDuffHelper;
import widget.ThemeColors;

import callbacks.ErrorListener;

import resources.ColorStateListLoader;

/**
 * Supplies tint lists and drawables for AppCompat resources; the second constructor instead holds
 * a media browser connection whose disconnect finishes a pending broadcast.
 */
public final class DrawableManager {
    /**
     * Typed as Object or Cloneable so the same slots can hold either int arrays of drawable ids or
     * the objects from the second constructor. Readers cast each slot back to the type they
     * expect.
     */
    public final Object textFieldIds;
    /**
     * Icons that getTintList tints with the theme's colorControlNormal state list.
     */
    public Object contextMenuIds;
    public final Object textSelectIds;
    public final Cloneable toolbarIds;
    /**
     * Holds the tab indicator and search field ids under the first constructor, and the
     * PendingResult that disconnect finishes under the second.
     */
    public final Object tabIndicatorIds;
    /**
     * Checkbox and radio button ids, including the animated forms, which getTintList maps to
     * abc_tint_btn_checkable. disconnect casts this slot to d_2 instead.
     */
    public Object checkableIds;

    public DrawableManager() {
        textFieldIds = new int[] {
                R.drawable.abc_textfield_search_default_mtrl_alpha,
                R.drawable.abc_textfield_default_mtrl_alpha,
                R.drawable.abc_ab_share_pack_mtrl_alpha
        };

        contextMenuIds = new int[] {
                R.drawable.abc_ic_commit_search_api_mtrl_alpha,
                R.drawable.abc_seekbar_tick_mark_material,
                R.drawable.abc_ic_menu_share_mtrl_alpha,
                R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
                R.drawable.abc_ic_menu_cut_mtrl_alpha,
                R.drawable.abc_ic_menu_selectall_mtrl_alpha,
                R.drawable.abc_ic_menu_paste_mtrl_am_alpha
        };

        textSelectIds = new int[] {
                R.drawable.abc_textfield_activated_mtrl_alpha,
                R.drawable.abc_textfield_search_activated_mtrl_alpha,
                R.drawable.abc_cab_background_top_mtrl_alpha,
                R.drawable.abc_text_cursor_material,
                R.drawable.abc_text_select_handle_left_mtrl,
                R.drawable.abc_text_select_handle_middle_mtrl,
                R.drawable.abc_text_select_handle_right_mtrl
        };

        toolbarIds = new int[] {
                R.drawable.abc_popup_background_mtrl_mult,
                R.drawable.abc_cab_background_internal_bg,
                R.drawable.abc_menu_hardkey_panel_mtrl_mult
        };

        tabIndicatorIds = new int[] {
                R.drawable.abc_tab_indicator_material,
                R.drawable.abc_textfield_search_material
        };

        checkableIds = new int[] {
                R.drawable.abc_btn_check_material,
                R.drawable.abc_btn_radio_material,
                R.drawable.abc_btn_check_material_anim,
                R.drawable.abc_btn_radio_material_anim
        };
    }

    /**
     * Linear scan that returns true at the first match, and an empty array gives false.
     */
    public static boolean containsId(int[] ids, int id) {
        for (int candidateId : ids) {
            if (candidateId == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Four state and color pairs. ColorStateList uses the first state set a view matches, so
     * disabled takes priority over pressed and focused, and the empty set at the end acts as the
     * default.
     */
    public static ColorStateList createDefaultColorStateList(Context context, int accentColor) {
        int controlHighlightColor = ThemeColors.getThemeAttrColor(context, R.attr.colorControlHighlight);
        int[] colors = new int[4];
        // The disabled state uses the disabled form of colorButtonNormal rather than the accent.
        colors[0] = ThemeColors.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);

        int[][] states = new int[4][];
        states[0] = ThemeColors.DISABLED_STATE_SET;

        states[1] = ThemeColors.PRESSED_STATE_SET;
        // Pressed and focused get the same color, made by combining the highlight with the accent.
        colors[1] = ColorUtils.compositeColors(controlHighlightColor, accentColor);

        states[2] = ThemeColors.FOCUSED_STATE_SET;
        colors[2] = ColorUtils.compositeColors(controlHighlightColor, accentColor);

        states[3] = ThemeColors.EMPTY_STATE_SET;
        colors[3] = accentColor;

        return new ColorStateList(states, colors);
    }

    /**
     * The request with code 7 is sent only when both binderWrapper and callbacksMessenger exist. A
     * RemoteException is only logged at info level, so the disconnect and finish steps below still
     * run.
     */
    public void disconnect() {
        b_2 mediaBrowserImpl = ((d_2) checkableIds).a;
        BirthdayResultCallback binderWrapper = mediaBrowserImpl.f;
        if (binderWrapper != null) {
            Messenger callbacksMessenger = mediaBrowserImpl.g;
            if (callbacksMessenger != null) {
                try {
                    binderWrapper.sendRequest(7, null, callbacksMessenger);
                } catch (RemoteException e) {
                    Log.i("MediaBrowserCompat", "Remote error unregistering client messenger.");
                }
            }
        }
        // Runs whether or not the request was sent. The PendingResult is finished next, and finish
        // may be called only once per PendingResult, so disconnect must not run twice.
        mediaBrowserImpl.b.disconnect();
        ((BroadcastReceiver.PendingResult) this.tabIndicatorIds).finish();
    }

    /**
     * Exact ids are checked first, then the id groups, in a fixed order, and the first match
     * decides. An id found nowhere returns null, meaning no tint.
     */
    public ColorStateList getTintList(Context context, int drawableResId) {
        ColorStateList tintList = null;

        if (drawableResId == R.drawable.abc_edit_text_material) {
            tintList = ColorStateListLoader.getColorStateList(context, R.color.abc_tint_edittext);
        } else if (drawableResId == R.drawable.abc_switch_track_mtrl_alpha) {
            tintList = ColorStateListLoader.getColorStateList(context, R.color.abc_tint_switch_track);
        } else if (drawableResId == R.drawable.abc_switch_thumb_material) {
            // The switch thumb gets three states: disabled, checked using colorControlActivated,
            // and default.
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList switchThumbColor =
                    ThemeColors.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            // When the theme's thumb color is itself stateful, its disabled and default colors are
            // read from that list. Otherwise both come from the plain attribute, with the disabled
            // one taken from the disabled variant.
            if (switchThumbColor != null && switchThumbColor.isStateful()) {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                // Gives 0 when the list has no color for the disabled state.
                colors[0] = switchThumbColor.getColorForState(states[0], 0);

                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getThemeAttrColor(context, R.attr.colorControlActivated);

                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = switchThumbColor.getDefaultColor();
            } else {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                colors[0] = ThemeColors.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);

                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getThemeAttrColor(context, R.attr.colorControlActivated);

                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = ThemeColors.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
            }
            tintList = new ColorStateList(states, colors);
        } else if (drawableResId == R.drawable.abc_btn_default_mtrl_shape) {
            tintList = createDefaultColorStateList(
                    context, ThemeColors.getThemeAttrColor(context, R.attr.colorButtonNormal));
        } else if (drawableResId == R.drawable.abc_btn_borderless_material) {
            // Accent 0 means the default state has color 0, and only the pressed and focused
            // states show the highlight.
            tintList = createDefaultColorStateList(context, 0);
        } else if (drawableResId == R.drawable.abc_btn_colored_material) {
            tintList = createDefaultColorStateList(
                    context, ThemeColors.getThemeAttrColor(context, R.attr.colorAccent));
        } else if (drawableResId == R.drawable.abc_spinner_mtrl_am_alpha
                || drawableResId == R.drawable.abc_spinner_textfield_background_material) {
            tintList = ColorStateListLoader.getColorStateList(context, R.color.abc_tint_spinner);
        } else if (containsId((int[]) contextMenuIds, drawableResId)) {
            tintList = ThemeColors.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
        } else if (containsId((int[]) tabIndicatorIds, drawableResId)) {
            tintList = ColorStateListLoader.getColorStateList(context, R.color.abc_tint_default);
        } else if (containsId((int[]) checkableIds, drawableResId)) {
            tintList = ColorStateListLoader.getColorStateList(context, R.color.abc_tint_btn_checkable);
        } else if (drawableResId == R.drawable.abc_seekbar_thumb_material) {
            tintList = ColorStateListLoader.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }

        return tintList;
    }

    /**
     * Both star drawables are brought to a square of dimenResId pixels. A BitmapDrawable that
     * already has exactly that size is reused, and any other drawable is drawn onto a new
     * ARGB_8888 bitmap of that size.
     */
    public static LayerDrawable createRatingStarDrawable(
            ResourceManager resourceManager,
            Context context,
            int dimenResId) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(dimenResId);

        Drawable starDrawable = resourceManager.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStarDrawable = resourceManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);

        BitmapDrawable primaryDrawable;
        BitmapDrawable secondaryDrawable;
        if (starDrawable instanceof BitmapDrawable
                && starDrawable.getIntrinsicWidth() == dimensionPixelSize
                && starDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) starDrawable;
            primaryDrawable = bitmapDrawable;
            // A separate BitmapDrawable on the same bitmap, so the tile mode set below does not
            // touch the background layer.
            secondaryDrawable = new BitmapDrawable(bitmapDrawable.getBitmap());
        } else {
            Bitmap ratingBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas ratingCanvas = new Canvas(ratingBitmap);
            starDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            starDrawable.draw(ratingCanvas);
            primaryDrawable = new BitmapDrawable(ratingBitmap);
            secondaryDrawable = new BitmapDrawable(ratingBitmap);
        }

        // Repeats the star horizontally across the width of the layer's bounds.
        secondaryDrawable.setTileModeX(Shader.TileMode.REPEAT);

        BitmapDrawable halfStarBitmapDrawable;
        if (halfStarDrawable instanceof BitmapDrawable
                && halfStarDrawable.getIntrinsicWidth() == dimensionPixelSize
                && halfStarDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            halfStarBitmapDrawable = (BitmapDrawable) halfStarDrawable;
        } else {
            Bitmap halfStarBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas halfStarCanvas = new Canvas(halfStarBitmap);
            halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStarDrawable.draw(halfStarCanvas);
            halfStarBitmapDrawable = new BitmapDrawable(halfStarBitmap);
        }

        // Layer order: index 0 is the full star as background, 1 is the half star as
        // secondaryProgress, and 2 is the tiled star as progress, matching the ids a progress bar
        // looks up.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {primaryDrawable, halfStarBitmapDrawable, secondaryDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * The drawable is mutated first so the filter does not reach other drawables sharing its
     * constant state. A null mode falls back to PorterDuffHelper.defaultMode.
     */
    public static void applyTintFilter(
            Drawable drawable, int tintColor, PorterDuff.Mode mode) {
        int[] tintStateSet = TintModes.stateSet;
        PorterDuff.Mode resolvedMode = mode == null ? PorterDuffHelper.defaultMode : mode;
        drawable.mutate().setColorFilter(PorterDuffHelper.getPorterDuffColorFilter(tintColor, resolvedMode));
    }

    /**
     * Stores the context, intent and pending result in the id fields, and builds an e_2 around an
     * ErrorListener of kind 1 bound to this instance.
     */
    public DrawableManager(Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        ErrorListener listener = new ErrorListener(1, this);
        textFieldIds = new e_2(listener);
        this.textSelectIds = context;
        this.toolbarIds = intent;
        this.tabIndicatorIds = pendingResult;
    }
}
