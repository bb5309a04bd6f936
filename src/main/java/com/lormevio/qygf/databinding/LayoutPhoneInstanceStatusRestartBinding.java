/*
 * Binds the layout_phone_instance_status_restart layout. The ConstraintLayout root is held only
 * for getRoot; none of the four public views aliases it, so even the BLLinearLayout is looked up
 * from it. bind checks them in field order and throws NullPointerException naming the first one
 * not found.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * 实例重启中
 */
public final class LayoutPhoneInstanceStatusRestartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A child found by lookup, not the root itself; bind casts it to BLLinearLayout.
     */
    @NonNull
    public final BLLinearLayout clPhoneStatusRestart;

    @NonNull
    public final RoundedImageView ivStatusBg;

    @NonNull
    public final TextView tvPhoneStatusOtherTip;

    @NonNull
    public final TextView tvPhoneStatusTimeTip;

    /**
     * Fields are final and set only here, so a binding never changes which views it points to
     * after bind builds it.
     */
    private LayoutPhoneInstanceStatusRestartBinding(@NonNull ConstraintLayout rootView, @NonNull BLLinearLayout clPhoneStatusRestart, @NonNull RoundedImageView ivStatusBg, @NonNull TextView tvPhoneStatusOtherTip, @NonNull TextView tvPhoneStatusTimeTip) {
        this.rootView = rootView;
        this.clPhoneStatusRestart = clPhoneStatusRestart;
        this.ivStatusBg = ivStatusBg;
        this.tvPhoneStatusOtherTip = tvPhoneStatusOtherTip;
        this.tvPhoneStatusTimeTip = tvPhoneStatusTimeTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhoneInstanceStatusRestartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach; when attachToParent is true, the root is added
     * afterwards with addView, which places it after parent's existing children.
     */
    @NonNull
    public static LayoutPhoneInstanceStatusRestartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_phone_instance_status_restart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhoneInstanceStatusRestartBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on failure, it names exactly the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.clPhoneStatusRestart;
            BLLinearLayout clPhoneStatusRestart = (BLLinearLayout) f_2.u(id, rootView);
            if (clPhoneStatusRestart == null) {
                break missingId;
            }

            id = R.id.ivStatusBg;
            RoundedImageView ivStatusBg = (RoundedImageView) f_2.u(id, rootView);
            if (ivStatusBg == null) {
                break missingId;
            }

            id = R.id.tvPhoneStatusOtherTip;
            TextView tvPhoneStatusOtherTip = (TextView) f_2.u(id, rootView);
            if (tvPhoneStatusOtherTip == null) {
                break missingId;
            }

            id = R.id.tvPhoneStatusTimeTip;
            TextView tvPhoneStatusTimeTip = (TextView) f_2.u(id, rootView);
            if (tvPhoneStatusTimeTip == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout happens only after all four lookups
            // succeed, so a root of the wrong type surfaces as ClassCastException here rather than
            // earlier.
            return new LayoutPhoneInstanceStatusRestartBinding((ConstraintLayout) rootView, clPhoneStatusRestart,
                    ivStatusBg, tvPhoneStatusOtherTip, tvPhoneStatusTimeTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
