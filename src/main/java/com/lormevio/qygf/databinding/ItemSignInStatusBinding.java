/*
 * Binds R.layout.item_sign_in_status, whose root is itself a SignInStatusView, so rootView and
 * signInStatusView always hold the same object. Inflation goes through bind, which rejects a null
 * view and casts it once.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.SignInStatusView;

import androidx.viewbinding.ViewBinding;

public final class ItemSignInStatusBinding implements ViewBinding {
    private final SignInStatusView rootView;
    public final SignInStatusView signInStatusView;

    private ItemSignInStatusBinding(SignInStatusView rootView, SignInStatusView signInStatusView) {
        this.rootView = rootView;
        this.signInStatusView = signInStatusView;
    }

    public static ItemSignInStatusBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // One cast serves both fields; a root of any other type throws ClassCastException here.
        SignInStatusView signInStatusView = (SignInStatusView) view;
        return new ItemSignInStatusBinding(signInStatusView, signInStatusView);
    }

    public static ItemSignInStatusBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemSignInStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_sign_in_status, viewGroup, false);
        // attachToParent true needs a non-null viewGroup, since addView is called on it; the
        // no-parent overload passes false and never gets here.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public SignInStatusView getRoot() {
        return rootView;
    }
}
