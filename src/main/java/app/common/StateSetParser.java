/*
 * Serves several unrelated roles through two shared fields, picked by the constructor used. It can
 * be an alert dialog builder, with AlertParams in data and the theme id in bitOffset. It can read
 * a StateSet XML block, with a SparseArray of states in data and the default state in bitOffset.
 * It can also act as a bitmap transcoder using a compress format and a quality, a
 * most-significant-bit-first reader over a byte array with bitOffset as the read position, or an
 * accessibility action for a BottomSheetBehavior. Each method casts data to the type its role
 * needs.
 */
package app.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.util.Xml;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.constraintlayout.widget.R;
import androidx.constraintlayout.widget.v_2;
import androidx.constraintlayout.widget.w_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import accessibility.AccessibilityAction;
import accessibility.ActionInfo;

import alert.AlertController;
import alert.AlertDialog;
import alert.AlertParams;
import alert.ChoiceAdapter;
import alert.ItemClickListener;

import bytes.ByteArrayResource;

import items.Item;

import options.Options;

import resource.Resource;

import transcoder.Transcoder;

import org.xmlpull.v1.XmlPullParserException;

public final class StateSetParser implements Transcoder, AccessibilityAction {
    /**
     * Meaning depends on role: theme id, default state id, compress quality, bit position, or the
     * bottom sheet int.
     */
    public int bitOffset;
    public Object data;

    public StateSetParser(Context context) {
        this(context, AlertDialog.resolveDialogTheme(context, 0));
    }

    public StateSetParser(Context context, int themeResId) {
        // bitOffset keeps the theme id as passed, not the resolved one, and build hands it to
        // AlertDialog.
        this.data = new AlertParams(new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, themeResId)));
        this.bitOffset = themeResId;
    }

    public StateSetParser(Context context, XmlResourceParser parser) {
        // -1 stands for no default state when the XML gives no defaultState attribute.
        this.bitOffset = -1;
        this.data = new SparseArray();
        new SparseArray<>();
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.StateSet);
        int N = a.getIndexCount();

        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.StateSet_defaultState) {
                this.bitOffset = a.getResourceId(attr, this.bitOffset);
            }
        }

        a.recycle();

        try {
            int eventType = parser.getEventType();
            v_2 state = null;

            // Pull-parser event codes: 0 start document, 1 end document, 2 start tag, 3 end tag.
            while (eventType != 1) {
                switch (eventType) {
                    case 0:
                        parser.getName();
                        break;
                    case 2:
                        String tagName = parser.getName();
                        switch (tagName.hashCode()) {
                            // Each case re-checks the exact tag name with equals before acting.
                            case 80204913:
                                if (tagName.equals("State")) {
                                    state = new v_2(context, parser);
                                    ((SparseArray) this.data).put(state.a, state);
                                }
                                break;
                            case 1901439077:
                                if (tagName.equals("Variant")) {
                                    w_2 variant = new w_2(context, parser);
                                    // A Variant is attached to the most recent State; one that
                                    // appears before any State is parsed and then discarded.
                                    if (state != null) {
                                        state.b.add(variant);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 3:
                        // Parsing stops at the closing StateSet tag; a parse or IO error is
                        // printed and also ends parsing, keeping the states read so far.
                        if ("StateSet".equals(parser.getName())) {
                            return;
                        }
                        break;
                    default:
                        break;
                }

                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the collected AlertParams onto a new dialog's controller; a custom view takes the
     * place of title and icon, while message, buttons and list are applied either way.
     */
    public AlertDialog build() {
        AlertParams P = (AlertParams) this.data;
        AlertDialog dialog = new AlertDialog(P.context, this.bitOffset);
        AlertController controller = dialog.controller;
        if (P.customView != null) {
            controller.view = P.customView;
        } else {
            if (P.title != null) {
                controller.title = P.title;
                if (controller.titleView != null) {
                    controller.titleView.setText(P.title);
                }
            }

            if (P.icon != null) {
                controller.icon = P.icon;
                if (controller.iconView != null) {
                    // 0 makes the icon view visible.
                    controller.iconView.setVisibility(0);
                    controller.iconView.setImageDrawable(P.icon);
                }
            }
        }

        if (P.message != null) {
            controller.message = P.message;
            if (controller.messageView != null) {
                controller.messageView.setText(P.message);
            }
        }

        if (P.positiveText != null) {
            // -1 and -2 are the positive and negative button ids.
            controller.setButton(-1, P.positiveText, P.positiveListener);
        }

        if (P.negativeText != null) {
            controller.setButton(-2, P.negativeText, P.negativeListener);
        }

        if (P.adapter != null) {
            // The list view is inflated only when an adapter was supplied; single-choice mode
            // switches the item layout and sets choice mode 1, single choice.
            AlertController$RecycleListView listView = (AlertController$RecycleListView) P.inflater.inflate(controller.listLayout, null);
            int layout = P.isSingleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;
            ListAdapter adapter = P.adapter == null ? new ChoiceAdapter(P.context, layout, android.R.id.text1, null) : (ListAdapter) P.adapter;
            controller.listAdapter = (ListAdapter) adapter;
            controller.checkedItem = P.checkedItem;
            if (P.onClickListener != null) {
                listView.setOnItemClickListener(new ItemClickListener(P, controller));
            }

            if (P.isSingleChoice) {
                listView.setChoiceMode(1);
            }

            controller.listView = listView;
        }

        dialog.setCancelable(P.cancelable);
        // A cancelable dialog is also dismissed by touches outside it.
        if (P.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }

        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        if (P.onKeyListener != null) {
            dialog.setOnKeyListener(P.onKeyListener);
        }

        return dialog;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.data, this.bitOffset, os);
        resource.recycle();
        return new ByteArrayResource(os.toByteArray());
    }

    /**
     * Reads an Exp-Golomb unsigned value: it counts zero bits up to the first 1, reads that many
     * further bits and adds 2^n - 1. E.g. bits 00111 give two zeros, then 11 = 3, so the result is
     * 3 + 3 = 6. Thirty-one leading zeros are rejected because 1 << 31 overflows an int.
     */
    public int readUe() {
        int leadingZeros = 0;

        while (!readFlag()) {
            ++leadingZeros;
            if (leadingZeros >= 31) {
                throw new IllegalStateException("ue too large");
            }
        }

        int base = (1 << leadingZeros) - 1;
        int value = leadingZeros == 0 ? 0 : readBits(leadingZeros);
        return base + value;
    }

    public int readSignedUe() {
        int value = readUe();
        // Odd codes map to positive values and even codes to negative ones: 5 gives 3, 6 gives -3,
        // and 0 gives 0.
        return (value & 1) == 0 ? -(value / 2) : (value + 1) / 2;
    }

    public void skipBits(int count) {
        // The position may end exactly after the last bit, but moving past it throws, with
        // bitOffset already advanced.
        this.bitOffset += count;
        if (this.bitOffset > ((byte[]) this.data).length * 8) {
            throw new IllegalStateException("no bits left");
        }
    }

    public boolean readFlag() {
        return readBits(1) == 1;
    }

    public int readBits(int count) {
        int value = 0;

        for (int i = 0; i < count; ++i) {
            // Throws once no bits remain; any bits read before that point stay consumed.
            if (this.bitOffset >= ((byte[]) this.data).length * 8) {
                throw new IllegalStateException("no bits left");
            }

            // Bits are taken most significant first within each byte; e.g. reading three bits of
            // byte 0xA0 from offset 0 gives 101 = 5.
            int bit = (((byte[]) this.data)[this.bitOffset / 8] >> 7 - this.bitOffset % 8) & 1;
            value = value << 1 | bit;
            ++this.bitOffset;
        }

        return value;
    }

    public StateSetParser(int number, Item[] items) {
        this.bitOffset = number;
        this.data = items;
    }

    public StateSetParser(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.data = bottomSheetBehavior;
        this.bitOffset = i;
    }

    public StateSetParser() {
    }

    /**
     * With stateId -1 the first stored state is used, and a missing state gives -1. The first
     * variant whose a check passes with -1 for both sizes supplies its e field.
     */
    public int findStateId(int stateId) {
        float size = -1;
        v_2 set = stateId == -1 ? (v_2) ((SparseArray) this.data).valueAt(0) : (v_2) ((SparseArray) this.data).get(stateId);
        if (set == null) {
            return -1;
        }

        ArrayList variants = set.b;
        int match = -1;
        for (int i = 0; i < variants.size(); ++i) {
            if (((w_2) variants.get(i)).a(size, size)) {
                match = i;
                break;
            }
        }

        if (match == -1) {
            // Without a matching variant the default state only applies to an explicit state id
            return stateId == -1 ? -1 : set.c;
        }

        return ((w_2) variants.get(match)).e;
    }

    @Override
    public boolean perform(View host, ActionInfo info) {
        ((BottomSheetBehavior) this.data).E(this.bitOffset);
        return true;
    }
}
