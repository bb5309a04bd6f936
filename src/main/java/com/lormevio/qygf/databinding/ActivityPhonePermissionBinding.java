/*
 * Binds the activity_phone_permission layout, a ConstraintLayout root holding an ImageView and a
 * RecyclerView, to final fields. inflate creates the layout and defers to bind. bind returns an
 * instance only when both ids yield non-null results and otherwise throws a NullPointerException
 * naming the failing id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhonePermissionBinding implements ViewBinding {
    public final ImageView ivBack;
    public final RecyclerView rvList;
    private final ConstraintLayout rootView;

    private ActivityPhonePermissionBinding(ConstraintLayout rootView, ImageView ivBack, RecyclerView rvList) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvList = rvList;
    }

    @Override // viewbinding.ViewBindingBase
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPhonePermissionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPhonePermissionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used here only for layout params. Attaching is left to the next step, so
        // inflate returns the root that bind needs.
        View view = layoutInflater.inflate(R.layout.activity_phone_permission, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityPhonePermissionBinding bind(View view) {
        // The checks run ivBack and then rvList, and id holds whichever was checked last. If both
        // yield null, the message names ivBack because the first check already fails.
        int id = R.id.ivBack;
        ImageView ivBack = (ImageView) f_2.u(id, view);
        if (ivBack != null) {
            id = R.id.rvList;
            RecyclerView rvList = (RecyclerView) f_2.u(id, view);
            if (rvList != null) {
                return new ActivityPhonePermissionBinding((ConstraintLayout) view, ivBack, rvList);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
