/*
 * Binds the layout_phone_play_bottom_nav layout: a ConstraintLayout root, also exposed as clNav,
 * and three ImageViews looked up from it. bind requires all three and creates the binding through
 * the private constructor; the inflate methods build the root first and then call bind.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutPhonePlayBottomNavBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same instance as the private rootView, so changes through either reference affect one view.
     */
    @NonNull
    public final ConstraintLayout clNav;

    @NonNull
    public final ImageView ivNavBack;

    @NonNull
    public final ImageView ivNavHome;

    @NonNull
    public final ImageView ivNavMenu;

    private LayoutPhonePlayBottomNavBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clNav, @NonNull ImageView ivNavBack, @NonNull ImageView ivNavHome, @NonNull ImageView ivNavMenu) {
        this.rootView = rootView;
        this.clNav = clNav;
        this.ivNavBack = ivNavBack;
        this.ivNavHome = ivNavHome;
        this.ivNavMenu = ivNavMenu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhonePlayBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is only required when attachToParent is true; otherwise null is accepted and no
     * container receives the view.
     */
    @NonNull
    public static LayoutPhonePlayBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_phone_play_bottom_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhonePlayBottomNavBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before the ImageViews are checked.
            ConstraintLayout clNav = (ConstraintLayout) rootView;

            // Lookups run ivNavBack, ivNavHome, then ivNavMenu; the first null ends the block and
            // that view's id goes into the exception message.
            id = R.id.ivNavBack;
            ImageView ivNavBack = (ImageView) f_2.u(id, rootView);
            if (ivNavBack == null) {
                break missingId;
            }

            id = R.id.ivNavHome;
            ImageView ivNavHome = (ImageView) f_2.u(id, rootView);
            if (ivNavHome == null) {
                break missingId;
            }

            id = R.id.ivNavMenu;
            ImageView ivNavMenu = (ImageView) f_2.u(id, rootView);
            if (ivNavMenu == null) {
                break missingId;
            }

            return new LayoutPhonePlayBottomNavBinding((ConstraintLayout) rootView, clNav, ivNavBack, ivNavHome,
                    ivNavMenu);
        }
        // Reading the name needs the root's Resources; the message is the fixed prefix joined with
        // the resource name by concat.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
