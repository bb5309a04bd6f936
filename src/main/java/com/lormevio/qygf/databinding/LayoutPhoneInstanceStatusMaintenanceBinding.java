/*
 * Binds the layout_phone_instance_status_maintenance layout: a BLConstraintLayout root with a
 * RoundedImageView and one TextView looked up from it. The inflate overloads produce the root and
 * hand it to bind, which requires both children and throws NullPointerException naming the first
 * one missing.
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
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * 实例维护
 */
public final class LayoutPhoneInstanceStatusMaintenanceBinding implements ViewBinding {
    /**
     * Returned by getRoot, whose return type is narrowed to BLConstraintLayout so callers need no
     * cast.
     */
    @NonNull
    private final BLConstraintLayout rootView;

    /**
     * Aliases rootView; no separate lookup is done because the root itself plays this role.
     */
    @NonNull
    public final BLConstraintLayout clPhoneStatusMaintenance;

    @NonNull
    public final RoundedImageView ivStatusBg;

    @NonNull
    public final TextView tvPhoneStatusMaintenanceTime;

    private LayoutPhoneInstanceStatusMaintenanceBinding(@NonNull BLConstraintLayout rootView, @NonNull BLConstraintLayout clPhoneStatusMaintenance, @NonNull RoundedImageView ivStatusBg, @NonNull TextView tvPhoneStatusMaintenanceTime) {
        this.rootView = rootView;
        this.clPhoneStatusMaintenance = clPhoneStatusMaintenance;
        this.ivStatusBg = ivStatusBg;
        this.tvPhoneStatusMaintenanceTime = tvPhoneStatusMaintenanceTime;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhoneInstanceStatusMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPhoneInstanceStatusMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If parent is given but attachToParent is false, the parent only shapes the root's layout
        // params and the caller still has to add the view.
        View root = inflater.inflate(R.layout.layout_phone_instance_status_maintenance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhoneInstanceStatusMaintenanceBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the code after it can still read which lookup
        // failed.
        int id;
        missingId: {
            BLConstraintLayout clPhoneStatusMaintenance = (BLConstraintLayout) rootView;

            // ivStatusBg is checked before tvPhoneStatusMaintenanceTime, so when both are absent
            // the message names ivStatusBg.
            id = R.id.ivStatusBg;
            RoundedImageView ivStatusBg = (RoundedImageView) f_2.u(id, rootView);
            if (ivStatusBg == null) {
                break missingId;
            }

            id = R.id.tvPhoneStatusMaintenanceTime;
            TextView tvPhoneStatusMaintenanceTime = (TextView) f_2.u(id, rootView);
            if (tvPhoneStatusMaintenanceTime == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null.
            return new LayoutPhoneInstanceStatusMaintenanceBinding((BLConstraintLayout) rootView,
                    clPhoneStatusMaintenance, ivStatusBg, tvPhoneStatusMaintenanceTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
