/*
 * Binds the navigation-menu layout to typed fields. inflate builds the view tree from its layout
 * resource and passes the root to bind. bind requires five ImageView children and wraps them with
 * the ConstraintLayout root. A missing child ends binding with an exception, so a returned
 * instance has no null fields.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutPhonePlayNavigationMenuBinding implements ViewBinding {
    public final ImageView ivProNavBack;
    public final ImageView ivProNavHome;
    public final ImageView ivProNavLast;
    public final ImageView ivProNavMenu;
    public final ImageView ivProNavNext;
    private final ConstraintLayout rootView;

    private LayoutPhonePlayNavigationMenuBinding(ConstraintLayout rootView, ImageView ivProNavBack, ImageView ivProNavHome, ImageView ivProNavLast, ImageView ivProNavMenu, ImageView ivProNavNext) {
        this.rootView = rootView;
        this.ivProNavBack = ivProNavBack;
        this.ivProNavHome = ivProNavHome;
        this.ivProNavLast = ivProNavLast;
        this.ivProNavMenu = ivProNavMenu;
        this.ivProNavNext = ivProNavNext;
    }

    @Override // binding.ViewBindingBase
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutPhonePlayNavigationMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPhonePlayNavigationMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here and attaching is done separately below, so
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_phone_play_navigation_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPhonePlayNavigationMenuBinding bind(View rootView) {
        // id is set before each check so that on failure it still names the view that was null; if
        // ivProNavBack is found but ivProNavHome is not, the message names ivProNavHome.
        int id = R.id.ivProNavBack;
        ImageView ivProNavBack = (ImageView) f_2.u(id, rootView);
        if (ivProNavBack != null) {
            id = R.id.ivProNavHome;
            ImageView ivProNavHome = (ImageView) f_2.u(id, rootView);
            if (ivProNavHome != null) {
                id = R.id.ivProNavLast;
                ImageView ivProNavLast = (ImageView) f_2.u(id, rootView);
                if (ivProNavLast != null) {
                    id = R.id.ivProNavMenu;
                    ImageView ivProNavMenu = (ImageView) f_2.u(id, rootView);
                    if (ivProNavMenu != null) {
                        id = R.id.ivProNavNext;
                        ImageView ivProNavNext = (ImageView) f_2.u(id, rootView);
                        if (ivProNavNext != null) {
                            // The root is cast only after all five checks pass, so a root of the
                            // wrong type surfaces as a ClassCastException here.
                            return new LayoutPhonePlayNavigationMenuBinding((ConstraintLayout) rootView, ivProNavBack, ivProNavHome, ivProNavLast, ivProNavMenu, ivProNavNext);
                        }
                    }
                }
            }
        }
        // The checks stop at the first null, so only one missing id is reported even when several
        // are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
