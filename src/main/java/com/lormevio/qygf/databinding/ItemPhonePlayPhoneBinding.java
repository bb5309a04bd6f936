/*
 * Holds typed references to the ivVip image, three text views and the vStatus view of the
 * item_phone_play_phone layout, whose root is a BLConstraintLayout. Both inflate methods build
 * that layout and pass its root to bind. bind calls f_2.u for the five children in a fixed order
 * and returns a binding only when every result is non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhonePlayPhoneBinding implements ViewBinding {
    private final BLConstraintLayout rootView;
    public final ImageView ivVip;
    public final TextView tvId;
    public final TextView tvName;
    public final TextView tvStatus;
    public final View vStatus;

    private ItemPhonePlayPhoneBinding(BLConstraintLayout rootView, ImageView ivVip, TextView tvId, TextView tvName, TextView tvStatus, View vStatus) {
        this.rootView = rootView;
        this.ivVip = ivVip;
        this.tvId = tvId;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.vStatus = vStatus;
    }

    /**
     * The order is ivVip, tvId, tvName, tvStatus, vStatus, and id always holds the id last tried.
     * With the first three found and tvStatus null, the message names R.id.tvStatus and vStatus is
     * never tried.
     */
    public static ItemPhonePlayPhoneBinding bind(View rootView) {
        int id = R.id.ivVip;
        ImageView ivVip = (ImageView) f_2.u(id, rootView);
        if (ivVip != null) {
            id = R.id.tvId;
            TextView tvId = (TextView) f_2.u(id, rootView);
            if (tvId != null) {
                id = R.id.tvName;
                TextView tvName = (TextView) f_2.u(id, rootView);
                if (tvName != null) {
                    id = R.id.tvStatus;
                    TextView tvStatus = (TextView) f_2.u(id, rootView);
                    if (tvStatus != null) {
                        id = R.id.vStatus;
                        // vStatus is kept as a plain View, so no cast is made here and any view
                        // type under this id is accepted.
                        View vStatus = f_2.u(id, rootView);
                        if (vStatus != null) {
                            return new ItemPhonePlayPhoneBinding((BLConstraintLayout) rootView, ivVip, tvId, tvName, tvStatus, vStatus);
                        }
                    }
                }
            }
        }
        String msg = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    public static ItemPhonePlayPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPhonePlayPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the method returns the layout root, which bind casts to
        // BLConstraintLayout, instead of parent.
        View root = inflater.inflate(R.layout.item_phone_play_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }
}
