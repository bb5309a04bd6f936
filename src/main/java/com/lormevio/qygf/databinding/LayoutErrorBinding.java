/*
 * Binds R.layout.layout_error, a NestedScrollView holding an image, a message and a tip text, as
 * three public fields. bind looks them up in the order iv, msg, msgTip and builds the binding only
 * when all are non-null; inflate returns the unattached root, adds it to the parent on request and
 * then binds it.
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

public final class LayoutErrorBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final ImageView iv;
    public final TextView msg;
    public final TextView msgTip;

    private LayoutErrorBinding(NestedScrollView rootView, ImageView iv, TextView msg, TextView msgTip) {
        this.rootView = rootView;
        this.iv = iv;
        this.msg = msg;
        this.msgTip = msgTip;
    }

    public static LayoutErrorBinding bind(View view) {
        int i = R.id.iv;
        ImageView iv = (ImageView) ViewFinder.findChildView(i, view);
        if (iv != null) {
            i = R.id.msg;
            TextView msg = (TextView) ViewFinder.findChildView(i, view);
            if (msg != null) {
                // If iv and msg are found but msgTip is null, i stays R.id.msgTip and the thrown
                // message names that resource.
                i = R.id.msgTip;
                TextView msgTip = (TextView) ViewFinder.findChildView(i, view);
                if (msgTip != null) {
                    return new LayoutErrorBinding((NestedScrollView) view, iv, msg, msgTip);
                }
            }
        }
        String string = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static LayoutErrorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutErrorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The false flag keeps the returned view the layout root; attaching happens below and
        // needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.layout_error, viewGroup, false);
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
