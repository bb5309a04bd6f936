/*
 * Wraps the activity_phone_play layout, exposing each of its children as a final field under a
 * ConstraintLayout root. The children are a ConstraintLayout, three ImageViews and an SdkView from
 * com.baidu.armvm.api. inflate produces the root and calls bind, which tests the five ids in
 * declaration order and builds the binding only when every result is non-null. A null at any step
 * ends the chain with a NullPointerException that names that id through getResourceName.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.armvm.api.SdkView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhonePlayBinding implements ViewBinding {
    public final ConstraintLayout clNav;
    public final ImageView ivNavBack;
    public final ImageView ivNavHome;
    public final ImageView ivNavMenu;
    public final SdkView sdkView;
    /**
     * Set from the view given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    private final ConstraintLayout rootView;

    private ActivityPhonePlayBinding(ConstraintLayout rootView, ConstraintLayout clNav, ImageView ivNavBack, ImageView ivNavHome, ImageView ivNavMenu, SdkView sdkView) {
        this.rootView = rootView;
        this.clNav = clNav;
        this.ivNavBack = ivNavBack;
        this.ivNavHome = ivNavHome;
        this.ivNavMenu = ivNavMenu;
        this.sdkView = sdkView;
    }

    @Override // viewbinding.ViewBindingBase
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPhonePlayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPhonePlayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, is returned and bound.
        // The parent, if any, only shapes the root's layout params.
        View view = layoutInflater.inflate(R.layout.activity_phone_play, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityPhonePlayBinding bind(View view) {
        // id is updated before each lookup. If sdkView alone yields null, the four earlier checks
        // pass and the message names sdkView.
        int id = R.id.clNav;
        ConstraintLayout clNav = (ConstraintLayout) f_2.u(id, view);
        if (clNav != null) {
            id = R.id.ivNavBack;
            ImageView ivNavBack = (ImageView) f_2.u(id, view);
            if (ivNavBack != null) {
                id = R.id.ivNavHome;
                ImageView ivNavHome = (ImageView) f_2.u(id, view);
                if (ivNavHome != null) {
                    id = R.id.ivNavMenu;
                    ImageView ivNavMenu = (ImageView) f_2.u(id, view);
                    if (ivNavMenu != null) {
                        id = R.id.sdkView;
                        SdkView sdkView = (SdkView) f_2.u(id, view);
                        if (sdkView != null) {
                            // Reached only after all five checks, so none of the public fields can
                            // be null.
                            return new ActivityPhonePlayBinding((ConstraintLayout) view, clNav, ivNavBack, ivNavHome, ivNavMenu, sdkView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
