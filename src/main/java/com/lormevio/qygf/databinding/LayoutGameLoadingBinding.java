/*
 * Wraps the NestedScrollView root of R.layout.layout_game_loading as a ViewBinding with no child
 * fields; inflation routes through bind, which only rejects null and casts.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutGameLoadingBinding implements ViewBinding {
    private final NestedScrollView rootView;

    private LayoutGameLoadingBinding(NestedScrollView rootView) {
        this.rootView = rootView;
    }

    public static LayoutGameLoadingBinding bind(View view) {
        if (view == null) {
            // The message names the root because it is the only view this binding requires.
            throw new NullPointerException("rootView");
        }
        return new LayoutGameLoadingBinding((NestedScrollView) view);
    }

    public static LayoutGameLoadingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutGameLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Because inflate ends in bind, a layout whose root is not a NestedScrollView fails during
        // inflate.
        View view = layoutInflater.inflate(R.layout.layout_game_loading, viewGroup, false);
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
