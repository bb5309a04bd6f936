/*
 * Binds the layout_phone_instance_status_recycle layout, pairing its BLConstraintLayout root with
 * a RoundedImageView and a BLTextView looked up from it. Callers either inflate through one of the
 * two inflate methods or pass an already inflated root to bind; both paths end in bind, which
 * alone calls the private constructor.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * 实例回收中
 */
public final class LayoutPhoneInstanceStatusRecycleBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final BLConstraintLayout clPhoneStatusRecycleRoot;

    @NonNull
    public final RoundedImageView ivStatusBg;

    @NonNull
    public final BLTextView tvPhoneActivation;

    /**
     * Stores the references as given; bind passes the same root object for rootView and
     * clPhoneStatusRecycleRoot.
     */
    private LayoutPhoneInstanceStatusRecycleBinding(@NonNull BLConstraintLayout rootView, @NonNull BLConstraintLayout clPhoneStatusRecycleRoot, @NonNull RoundedImageView ivStatusBg, @NonNull BLTextView tvPhoneActivation) {
        this.rootView = rootView;
        this.clPhoneStatusRecycleRoot = clPhoneStatusRecycleRoot;
        this.ivStatusBg = ivStatusBg;
        this.tvPhoneActivation = tvPhoneActivation;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhoneInstanceStatusRecycleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPhoneInstanceStatusRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_phone_instance_status_recycle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view passed in must be the layout's own root BLConstraintLayout; any other view type
     * fails the cast with ClassCastException.
     */
    @NonNull
    public static LayoutPhoneInstanceStatusRecycleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            BLConstraintLayout clPhoneStatusRecycleRoot = (BLConstraintLayout) rootView;

            id = R.id.ivStatusBg;
            // The cast applies to the lookup's result, so a view with this id but a different type
            // would throw ClassCastException instead of reaching the null check.
            RoundedImageView ivStatusBg = (RoundedImageView) f_2.u(id, rootView);
            if (ivStatusBg == null) {
                break missingId;
            }

            id = R.id.tvPhoneActivation;
            BLTextView tvPhoneActivation = (BLTextView) f_2.u(id, rootView);
            if (tvPhoneActivation == null) {
                break missingId;
            }

            return new LayoutPhoneInstanceStatusRecycleBinding((BLConstraintLayout) rootView,
                    clPhoneStatusRecycleRoot, ivStatusBg, tvPhoneActivation);
        }
        // id holds whichever of ivStatusBg or tvPhoneActivation failed, which is the first missing
        // one because the block is left at once.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
