/*
 * Wraps the NestedScrollView root of R.layout.layout_discover_loading as a ViewBinding with no
 * child fields; the layout-only inflate delegates with a null parent and false, and every path
 * ends in bind's null check and cast.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutDiscoverLoadingBinding implements ViewBinding {
    private final NestedScrollView rootView;

    private LayoutDiscoverLoadingBinding(NestedScrollView rootView) {
        this.rootView = rootView;
    }

    public static LayoutDiscoverLoadingBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another view type throws ClassCastException.
        return new LayoutDiscoverLoadingBinding((NestedScrollView) view);
    }

    public static LayoutDiscoverLoadingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutDiscoverLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_discover_loading, viewGroup, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which then requires a non-null viewGroup.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
