/*
 * Holds typed references to two image views and two text views of the item_phone_permission_toggle
 * layout, whose root is a BLLinearLayout. Both inflate methods build that layout and pass its root
 * to bind. bind checks ivCheck, ivVip, tvId and tvName through f_2.u in that order and returns a
 * binding only when all four results are non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhonePermissionToggleBinding implements ViewBinding {
    private final BLLinearLayout rootView;
    public final ImageView ivCheck;
    public final ImageView ivVip;
    public final TextView tvId;
    public final TextView tvName;

    private ItemPhonePermissionToggleBinding(BLLinearLayout rootView, ImageView ivCheck, ImageView ivVip, TextView tvId, TextView tvName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivVip = ivVip;
        this.tvId = tvId;
        this.tvName = tvName;
    }

    /**
     * Each step sets id first, so the failure path names the first missing view. With ivCheck and
     * ivVip present but tvId null, the message carries the name of R.id.tvId, and tvName is never
     * tried.
     */
    public static ItemPhonePermissionToggleBinding bind(View rootView) {
        int id = R.id.ivCheck;
        ImageView ivCheck = (ImageView) f_2.u(id, rootView);
        if (ivCheck != null) {
            id = R.id.ivVip;
            ImageView ivVip = (ImageView) f_2.u(id, rootView);
            if (ivVip != null) {
                id = R.id.tvId;
                TextView tvId = (TextView) f_2.u(id, rootView);
                if (tvId != null) {
                    id = R.id.tvName;
                    TextView tvName = (TextView) f_2.u(id, rootView);
                    if (tvName != null) {
                        return new ItemPhonePermissionToggleBinding((BLLinearLayout) rootView, ivCheck, ivVip, tvId, tvName);
                    }
                }
            }
        }
        String msg = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    public static ItemPhonePermissionToggleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPhonePermissionToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the returned view is the layout root that bind casts to
        // BLLinearLayout. addView below attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_phone_permission_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public BLLinearLayout getRoot() {
        return rootView;
    }
}
