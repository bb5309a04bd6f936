/*
 * Binds the layout_phone_instance_status_error layout, whose BLConstraintLayout root is paired
 * with a RoundedImageView, a BLTextView, two TextViews and a plain View. The inflate overloads
 * create the tree and delegate to bind, which casts the root and then looks up the five children
 * in a fixed order, stopping at the first one that is absent. Only a complete set produces a
 * binding object.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * 实例故障
 */
public final class LayoutPhoneInstanceStatusErrorBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    /**
     * Refers to the root itself, not a child: bind passes the same cast view as both rootView and
     * this field.
     */
    @NonNull
    public final BLConstraintLayout clPhoneStatusMaintenance;

    @NonNull
    public final RoundedImageView ivStatusBg;

    @NonNull
    public final BLTextView tvChange;

    @NonNull
    public final TextView tvErrorTip1;

    @NonNull
    public final TextView tvErrorTip2;

    @NonNull
    public final View vTopBarrier;

    private LayoutPhoneInstanceStatusErrorBinding(@NonNull BLConstraintLayout rootView, @NonNull BLConstraintLayout clPhoneStatusMaintenance, @NonNull RoundedImageView ivStatusBg, @NonNull BLTextView tvChange, @NonNull TextView tvErrorTip1, @NonNull TextView tvErrorTip2, @NonNull View vTopBarrier) {
        this.rootView = rootView;
        this.clPhoneStatusMaintenance = clPhoneStatusMaintenance;
        this.ivStatusBg = ivStatusBg;
        this.tvChange = tvChange;
        this.tvErrorTip1 = tvErrorTip1;
        this.tvErrorTip2 = tvErrorTip2;
        this.vTopBarrier = vTopBarrier;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhoneInstanceStatusErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the caller must add getRoot() to a container itself before the
        // view can be shown.
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps its return value the inflated root instead of parent,
     * which bind relies on when it casts that root; attaching is then done by hand with addView.
     */
    @NonNull
    public static LayoutPhoneInstanceStatusErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_phone_instance_status_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhoneInstanceStatusErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            BLConstraintLayout clPhoneStatusMaintenance = (BLConstraintLayout) rootView;

            id = R.id.ivStatusBg;
            RoundedImageView ivStatusBg = (RoundedImageView) f_2.u(id, rootView);
            if (ivStatusBg == null) {
                break missingId;
            }

            id = R.id.tvChange;
            BLTextView tvChange = (BLTextView) f_2.u(id, rootView);
            if (tvChange == null) {
                break missingId;
            }

            // If both tip views are missing, only tvErrorTip1 is reported, because this check runs
            // first.
            id = R.id.tvErrorTip1;
            TextView tvErrorTip1 = (TextView) f_2.u(id, rootView);
            if (tvErrorTip1 == null) {
                break missingId;
            }

            id = R.id.tvErrorTip2;
            TextView tvErrorTip2 = (TextView) f_2.u(id, rootView);
            if (tvErrorTip2 == null) {
                break missingId;
            }

            id = R.id.vTopBarrier;
            // No cast is needed here because the field is typed as plain View.
            View vTopBarrier = f_2.u(id, rootView);
            if (vTopBarrier == null) {
                break missingId;
            }

            return new LayoutPhoneInstanceStatusErrorBinding((BLConstraintLayout) rootView, clPhoneStatusMaintenance,
                    ivStatusBg, tvChange, tvErrorTip1, tvErrorTip2, vTopBarrier);
        }
        // getResourceName gives the package:type/entry form, so a missing tvChange is reported as
        // the app package followed by :id/tvChange.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
