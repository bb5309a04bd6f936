/*
 * Holds typed references to the tvLineName text view and the tvSwitch BLTextView of the
 * item_phone_play_net_line layout, whose root is a LinearLayout. Both inflate methods build that
 * layout and pass its root to bind. bind tries tvLineName and then tvSwitch through f_2.u and
 * throws, naming the first that is null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhonePlayNetLineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvLineName;
    public final BLTextView tvSwitch;

    private ItemPhonePlayNetLineBinding(LinearLayout rootView, TextView tvLineName, BLTextView tvSwitch) {
        this.rootView = rootView;
        this.tvLineName = tvLineName;
        this.tvSwitch = tvSwitch;
    }

    /**
     * If tvLineName is found but tvSwitch is null, id has moved on to R.id.tvSwitch, so the
     * message names tvSwitch. A tvSwitch that is only a TextView fails the BLTextView cast with
     * ClassCastException.
     */
    public static ItemPhonePlayNetLineBinding bind(View rootView) {
        int id = R.id.tvLineName;
        TextView tvLineName = (TextView) f_2.u(id, rootView);
        if (tvLineName != null) {
            id = R.id.tvSwitch;
            BLTextView tvSwitch = (BLTextView) f_2.u(id, rootView);
            if (tvSwitch != null) {
                return new ItemPhonePlayNetLineBinding((LinearLayout) rootView, tvLineName, tvSwitch);
            }
        }
        String msg = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    public static ItemPhonePlayNetLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPhonePlayNetLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false, so bind gets the layout root and not parent.
        View root = inflater.inflate(R.layout.item_phone_play_net_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
