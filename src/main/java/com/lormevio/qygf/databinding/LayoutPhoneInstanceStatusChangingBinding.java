/*
 * Binds the views of the layout_phone_instance_status_changing layout. Both inflate overloads
 * build the view tree and pass its root to bind, which casts the root, looks up the one required
 * ImageView and wraps both in a binding whose fields are set once by the private constructor.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * 实例在切换状态
 */
public final class LayoutPhoneInstanceStatusChangingBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    /**
     * The same object as rootView: bind passes the cast root for both, so this name exposes the
     * top-level container to callers.
     */
    @NonNull
    public final BLConstraintLayout clPhoneStatusRecycleRoot;

    @NonNull
    public final ImageView ivPhoneStatusDevice;

    private LayoutPhoneInstanceStatusChangingBinding(@NonNull BLConstraintLayout rootView, @NonNull BLConstraintLayout clPhoneStatusRecycleRoot, @NonNull ImageView ivPhoneStatusDevice) {
        this.rootView = rootView;
        this.clPhoneStatusRecycleRoot = clPhoneStatusRecycleRoot;
        this.ivPhoneStatusDevice = ivPhoneStatusDevice;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhoneInstanceStatusChangingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes in the XML are not turned into layout
        // params and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPhoneInstanceStatusChangingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_phone_instance_status_changing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhoneInstanceStatusChangingBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and lands on the throw below, with
        // id still holding the id that was not found.
        missingId: {
            // Fails with ClassCastException if the root is not a BLConstraintLayout.
            BLConstraintLayout clPhoneStatusRecycleRoot = (BLConstraintLayout) rootView;

            id = R.id.ivPhoneStatusDevice;
            ImageView ivPhoneStatusDevice = (ImageView) f_2.u(id, rootView);
            if (ivPhoneStatusDevice == null) {
                break missingId;
            }

            return new LayoutPhoneInstanceStatusChangingBinding((BLConstraintLayout) rootView, clPhoneStatusRecycleRoot,
                    ivPhoneStatusDevice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
