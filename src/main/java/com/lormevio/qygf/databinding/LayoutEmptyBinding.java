/*
 * Binds R.layout.layout_empty, a NestedScrollView with an image and a message text, exposing both
 * as fields. bind checks iv then msg, building the binding only when both are present, and
 * otherwise reports the id of the first one missing; inflate feeds the freshly inflated,
 * optionally attached root into bind.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutEmptyBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final ImageView iv;
    public final TextView msg;

    private LayoutEmptyBinding(NestedScrollView rootView, ImageView iv, TextView msg) {
        this.rootView = rootView;
        this.iv = iv;
        this.msg = msg;
    }

    public static LayoutEmptyBinding bind(View view) {
        // i tracks the id currently being looked up so the failure message can name it, e.g.
        // R.id.msg when iv exists but msg does not.
        int i = R.id.iv;
        ImageView iv = (ImageView) ViewFinder.findChildView(i, view);
        if (iv != null) {
            i = R.id.msg;
            TextView msg = (TextView) ViewFinder.findChildView(i, view);
            if (msg != null) {
                // The root cast happens only after both children are found.
                return new LayoutEmptyBinding((NestedScrollView) view, iv, msg);
            }
        }
        String string = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static LayoutEmptyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_empty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
