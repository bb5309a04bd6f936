/*
 * Binds the layout_phone_list_empty layout, a NestedScrollView root with one ImageView and one
 * TextView looked up from it. The inflate methods create the root and pass it to bind, which fails
 * with NullPointerException naming the first missing child.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutPhoneListEmptyBinding implements ViewBinding {
    /**
     * The only reference to the root; no public field aliases it, so callers reach it through
     * getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView msg;

    private LayoutPhoneListEmptyBinding(@NonNull NestedScrollView rootView, @NonNull ImageView iv, @NonNull TextView msg) {
        this.rootView = rootView;
        this.iv = iv;
        this.msg = msg;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument form with no parent, so nothing is attached.
     */
    @NonNull
    public static LayoutPhoneListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPhoneListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_phone_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhoneListEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If iv is missing, msg is never looked up, and the error names iv.
            id = R.id.iv;
            ImageView iv = (ImageView) f_2.u(id, rootView);
            if (iv == null) {
                break missingId;
            }

            id = R.id.msg;
            TextView msg = (TextView) f_2.u(id, rootView);
            if (msg == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups; a root that is not a
            // NestedScrollView throws ClassCastException at this point.
            return new LayoutPhoneListEmptyBinding((NestedScrollView) rootView, iv, msg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
