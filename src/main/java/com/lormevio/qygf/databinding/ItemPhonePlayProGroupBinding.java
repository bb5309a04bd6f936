/*
 * Holds a typed reference to the tvName BLTextView of the item_phone_play_pro_group layout, whose
 * root is a ConstraintLayout. Both inflate methods build that layout and pass its root to bind,
 * which returns a binding only if the f_2.u result for tvName is non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhonePlayProGroupBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BLTextView tvName;

    private ItemPhonePlayProGroupBinding(ConstraintLayout rootView, BLTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    /**
     * With a single child, id never changes, so a failure always names R.id.tvName. A plain
     * TextView under that id fails the BLTextView cast with ClassCastException.
     */
    public static ItemPhonePlayProGroupBinding bind(View rootView) {
        int id = R.id.tvName;
        BLTextView tvName = (BLTextView) f_2.u(id, rootView);
        if (tvName != null) {
            return new ItemPhonePlayProGroupBinding((ConstraintLayout) rootView, tvName);
        }
        String msg = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    public static ItemPhonePlayProGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPhonePlayProGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false, so bind receives the layout root rather than parent.
        View root = inflater.inflate(R.layout.item_phone_play_pro_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
