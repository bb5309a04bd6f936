/*
 * Binds the landscape left menu layout. inflate creates the view tree and passes its root to bind.
 * bind requires three LinearLayout children and stores the root twice, as the root and as clNav. A
 * missing child raises an exception naming its id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutPhonePlayProfessionLandLeftMenuBinding implements ViewBinding {
    public final LinearLayout clNav;
    public final LinearLayout llMore;
    public final LinearLayout llVolDown;
    public final LinearLayout llVolUp;
    private final LinearLayout rootView;

    private LayoutPhonePlayProfessionLandLeftMenuBinding(LinearLayout rootView, LinearLayout clNav, LinearLayout llMore, LinearLayout llVolDown, LinearLayout llVolUp) {
        this.rootView = rootView;
        this.clNav = clNav;
        this.llMore = llMore;
        this.llVolDown = llVolDown;
        this.llVolUp = llVolUp;
    }

    @Override // binding.ViewBindingBase
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutPhonePlayProfessionLandLeftMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPhonePlayProfessionLandLeftMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params;
        // addView then attaches it only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_phone_play_profession_land_left_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPhonePlayProfessionLandLeftMenuBinding bind(View rootView) {
        // the root layout is also clNav
        LinearLayout linearLayout = (LinearLayout) rootView;
        // The root is cast before this first check, so a root that is not a LinearLayout fails
        // with ClassCastException before any missing-view check runs.
        int id = R.id.llMore;
        LinearLayout llMore = (LinearLayout) f_2.u(id, rootView);
        if (llMore != null) {
            id = R.id.llVolDown;
            LinearLayout llVolDown = (LinearLayout) f_2.u(id, rootView);
            if (llVolDown != null) {
                id = R.id.llVolUp;
                LinearLayout llVolUp = (LinearLayout) f_2.u(id, rootView);
                if (llVolUp != null) {
                    return new LayoutPhonePlayProfessionLandLeftMenuBinding(linearLayout, linearLayout, llMore, llVolDown, llVolUp);
                }
            }
        }
        // id holds the last id tried, so if llMore and llVolDown exist but llVolUp does not, the
        // message names llVolUp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
