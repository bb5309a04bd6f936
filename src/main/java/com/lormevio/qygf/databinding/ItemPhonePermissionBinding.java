/*
 * Holds typed references to the icon ImageView and the BLTextView of the item_phone_permission
 * layout, whose root is a ConstraintLayout. Both inflate methods build that layout and hand its
 * root to bind, which checks the f_2.u result for both child ids and throws if either is null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhonePermissionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivIcon;
    public final BLTextView tvText;

    private ItemPhonePermissionBinding(ConstraintLayout rootView, ImageView ivIcon, BLTextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    /**
     * ivIcon is tried before tvText, and id tracks the current call. A null ivIcon reports
     * R.id.ivIcon and skips tvText entirely. If tvText is a plain TextView, the cast fails with
     * ClassCastException instead.
     */
    public static ItemPhonePermissionBinding bind(View rootView) {
        int id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) f_2.u(id, rootView);
        if (ivIcon != null) {
            id = R.id.tvText;
            BLTextView tvText = (BLTextView) f_2.u(id, rootView);
            if (tvText != null) {
                return new ItemPhonePermissionBinding((ConstraintLayout) rootView, ivIcon, tvText);
            }
        }
        String msg = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    public static ItemPhonePermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPhonePermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false, so bind receives the layout root and not parent.
        View root = inflater.inflate(R.layout.item_phone_permission, parent, false);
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
