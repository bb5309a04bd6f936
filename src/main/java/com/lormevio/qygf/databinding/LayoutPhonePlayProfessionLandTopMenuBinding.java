/*
 * Binds the landscape top menu layout. inflate builds the tree from its layout resource and hands
 * the root to bind. bind collects fourteen views by id plus the LinearLayout root, which it also
 * exposes as llTopRoot. Twelve of those views are checked in a fixed order, and the first missing
 * one causes an exception. llVolDown and llVolUp are taken without a check, so they are the only
 * fields that can be null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutPhonePlayProfessionLandTopMenuBinding implements ViewBinding {
    public final ImageView ivGrade;
    public final LinearLayout llClipboard;
    public final LinearLayout llFileUpload;
    public final LinearLayout llNet;
    public final LinearLayout llPhoneName;
    public final LinearLayout llQuit;
    public final LinearLayout llResolution;
    public final LinearLayout llRestart;
    /**
     * Declared as BLLinearLayout, so the cast in bind fails with ClassCastException if the layout
     * has a plain LinearLayout at this id.
     */
    public final BLLinearLayout llSwitch2BallModel;
    public final LinearLayout llTopRoot;
    /**
     * May be null, like llVolUp, unlike every other field here; callers must check before use.
     */
    public final LinearLayout llVolDown;
    public final LinearLayout llVolUp;
    public final TextView tvPhoneName;
    public final TextView tvProModelNet;
    public final TextView tvResolution;
    /**
     * This is the same object as llTopRoot, because bind passes the root for both.
     */
    private final LinearLayout rootView;

    private LayoutPhonePlayProfessionLandTopMenuBinding(LinearLayout rootView, ImageView ivGrade, LinearLayout llClipboard, LinearLayout llFileUpload, LinearLayout llNet, LinearLayout llPhoneName, LinearLayout llQuit, LinearLayout llResolution, LinearLayout llRestart, BLLinearLayout llSwitch2BallModel, LinearLayout llTopRoot, LinearLayout llVolDown, LinearLayout llVolUp, TextView tvPhoneName, TextView tvProModelNet, TextView tvResolution) {
        this.rootView = rootView;
        this.ivGrade = ivGrade;
        this.llClipboard = llClipboard;
        this.llFileUpload = llFileUpload;
        this.llNet = llNet;
        this.llPhoneName = llPhoneName;
        this.llQuit = llQuit;
        this.llResolution = llResolution;
        this.llRestart = llRestart;
        this.llSwitch2BallModel = llSwitch2BallModel;
        this.llTopRoot = llTopRoot;
        this.llVolDown = llVolDown;
        this.llVolUp = llVolUp;
        this.tvPhoneName = tvPhoneName;
        this.tvProModelNet = tvProModelNet;
        this.tvResolution = tvResolution;
    }

    @Override // binding.ViewBindingBase
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutPhonePlayProfessionLandTopMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPhonePlayProfessionLandTopMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attachToParent true needs a non-null parent,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_phone_play_profession_land_top_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPhonePlayProfessionLandTopMenuBinding bind(View rootView) {
        // id tracks the view being checked so the exception can name it; the nested checks mean a
        // failure at, for example, llNet skips every later check.
        int id = R.id.ivGrade;
        ImageView ivGrade = (ImageView) f_2.u(id, rootView);
        if (ivGrade != null) {
            id = R.id.llClipboard;
            LinearLayout llClipboard = (LinearLayout) f_2.u(id, rootView);
            if (llClipboard != null) {
                id = R.id.llFileUpload;
                LinearLayout llFileUpload = (LinearLayout) f_2.u(id, rootView);
                if (llFileUpload != null) {
                    id = R.id.llNet;
                    LinearLayout llNet = (LinearLayout) f_2.u(id, rootView);
                    if (llNet != null) {
                        id = R.id.llPhoneName;
                        LinearLayout llPhoneName = (LinearLayout) f_2.u(id, rootView);
                        if (llPhoneName != null) {
                            id = R.id.llQuit;
                            LinearLayout llQuit = (LinearLayout) f_2.u(id, rootView);
                            if (llQuit != null) {
                                id = R.id.llResolution;
                                LinearLayout llResolution = (LinearLayout) f_2.u(id, rootView);
                                if (llResolution != null) {
                                    id = R.id.llRestart;
                                    LinearLayout llRestart = (LinearLayout) f_2.u(id, rootView);
                                    if (llRestart != null) {
                                        id = R.id.llSwitch2BallModel;
                                        BLLinearLayout llSwitch2BallModel = (BLLinearLayout) f_2.u(id, rootView);
                                        if (llSwitch2BallModel != null) {
                                            // the root layout is llTopRoot; the volume buttons are optional
                                            LinearLayout llTopRoot = (LinearLayout) rootView;
                                            // These two calls pass their ids directly and never
                                            // update id, so a null result is simply stored and
                                            // neither can appear in the error message.
                                            LinearLayout llVolDown = (LinearLayout) f_2.u(R.id.llVolDown, rootView);
                                            LinearLayout llVolUp = (LinearLayout) f_2.u(R.id.llVolUp, rootView);
                                            // id is reset here, so a missing tvPhoneName is
                                            // reported by its own name rather than by
                                            // llSwitch2BallModel's.
                                            id = R.id.tvPhoneName;
                                            TextView tvPhoneName = (TextView) f_2.u(id, rootView);
                                            if (tvPhoneName != null) {
                                                id = R.id.tvProModelNet;
                                                TextView tvProModelNet = (TextView) f_2.u(id, rootView);
                                                if (tvProModelNet != null) {
                                                    id = R.id.tvResolution;
                                                    TextView tvResolution = (TextView) f_2.u(id, rootView);
                                                    if (tvResolution != null) {
                                                        // llTopRoot fills both the root and llTopRoot slots.
                                                        // The root cast ran only after the first nine checks
                                                        // passed, so a root of the wrong type throws
                                                        // ClassCastException before the text views are
                                                        // checked.
                                                        return new LayoutPhonePlayProfessionLandTopMenuBinding(llTopRoot, ivGrade, llClipboard, llFileUpload, llNet, llPhoneName, llQuit, llResolution, llRestart, llSwitch2BallModel, llTopRoot, llVolDown, llVolUp, tvPhoneName, tvProModelNet, tvResolution);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the twelve checked views is null. getResourceName turns the
        // numeric id into its resource name for the message and throws if the resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
