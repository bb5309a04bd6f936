/*
 * Holds typed references to the image view and four text views of the
 * item_phone_multi_select_phone layout, whose root is a ConstraintLayout. Both inflate methods
 * build that layout and pass its root to bind. bind calls f_2.u with each child id in a fixed
 * order and throws as soon as one result is null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneMultiSelectPhoneBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivPhone;
    public final TextView tvDisableStatus;
    public final TextView tvId;
    public final TextView tvName;
    public final TextView tvTime;

    private ItemPhoneMultiSelectPhoneBinding(ConstraintLayout rootView, ImageView ivPhone, TextView tvDisableStatus, TextView tvId, TextView tvName, TextView tvTime) {
        this.rootView = rootView;
        this.ivPhone = ivPhone;
        this.tvDisableStatus = tvDisableStatus;
        this.tvId = tvId;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    /**
     * Ids are tried in the order ivPhone, tvDisableStatus, tvId, tvName, tvTime, and id keeps the
     * one last tried. If tvId comes back null, control leaves the nesting with id equal to
     * R.id.tvId, and the message names that view. A root that is not a ConstraintLayout fails the
     * cast with ClassCastException.
     */
    public static ItemPhoneMultiSelectPhoneBinding bind(View rootView) {
        int id = R.id.ivPhone;
        ImageView ivPhone = (ImageView) f_2.u(id, rootView);
        if (ivPhone != null) {
            id = R.id.tvDisableStatus;
            TextView tvDisableStatus = (TextView) f_2.u(id, rootView);
            if (tvDisableStatus != null) {
                id = R.id.tvId;
                TextView tvId = (TextView) f_2.u(id, rootView);
                if (tvId != null) {
                    id = R.id.tvName;
                    TextView tvName = (TextView) f_2.u(id, rootView);
                    if (tvName != null) {
                        id = R.id.tvTime;
                        TextView tvTime = (TextView) f_2.u(id, rootView);
                        if (tvTime != null) {
                            return new ItemPhoneMultiSelectPhoneBinding((ConstraintLayout) rootView, ivPhone, tvDisableStatus, tvId, tvName, tvTime);
                        }
                    }
                }
            }
        }
        String msg = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    public static ItemPhoneMultiSelectPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPhoneMultiSelectPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false gives the root the parent's layout
        // params but still returns the layout's own root for bind. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_phone_multi_select_phone, parent, false);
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
