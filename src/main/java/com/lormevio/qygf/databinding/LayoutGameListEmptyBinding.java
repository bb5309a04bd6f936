/*
 * Binds R.layout.layout_game_list_empty, a NestedScrollView holding an image and a message text,
 * with the same two-field shape as LayoutEmptyBinding. bind requires iv and msg in that order and
 * throws naming the first missing id; inflate hands the unattached, optionally attached root to
 * bind.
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

public final class LayoutGameListEmptyBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final ImageView iv;
    public final TextView msg;

    private LayoutGameListEmptyBinding(NestedScrollView rootView, ImageView iv, TextView msg) {
        this.rootView = rootView;
        this.iv = iv;
        this.msg = msg;
    }

    public static LayoutGameListEmptyBinding bind(View view) {
        int i = R.id.iv;
        // A null iv skips the msg lookup, leaving i as R.id.iv for the error message.
        ImageView iv = (ImageView) ViewFinder.findChildView(i, view);
        if (iv != null) {
            i = R.id.msg;
            TextView msg = (TextView) ViewFinder.findChildView(i, view);
            if (msg != null) {
                // Only here is the root cast to NestedScrollView; a different root type throws
                // ClassCastException.
                return new LayoutGameListEmptyBinding((NestedScrollView) view, iv, msg);
            }
        }
        String string = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static LayoutGameListEmptyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutGameListEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with false lets it supply layout params without the inflater
        // returning the parent in place of the new view.
        View view = layoutInflater.inflate(R.layout.layout_game_list_empty, viewGroup, false);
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
