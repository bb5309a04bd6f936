/*
 * Binds the layout_phone_play_float_menu layout, a RelativeLayout root holding one required
 * ImageView. Either inflate method creates the root and passes it to bind, which looks up the
 * ImageView and throws NullPointerException if it is absent.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutPhonePlayFloatMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Only bind calls this constructor, after the icon lookup succeeded, so icon is never null in
     * a built binding.
     */
    private LayoutPhonePlayFloatMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhonePlayFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false returns the new root even when parent is given; the
     * optional addView then attaches it, which requires a non-null parent.
     */
    @NonNull
    public static LayoutPhonePlayFloatMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_phone_play_float_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhonePlayFloatMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = (ImageView) f_2.u(id, rootView);
            if (icon == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after the lookup succeeded; a root of another
            // type throws ClassCastException here.
            return new LayoutPhonePlayFloatMenuBinding((RelativeLayout) rootView, icon);
        }
        // id can only be R.id.icon here, so the message always names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
