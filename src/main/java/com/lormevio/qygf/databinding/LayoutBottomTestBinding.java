/*
 * Wraps the ConstraintLayout root of R.layout.layout_bottom_test as a ViewBinding with no child
 * fields; inflate produces the view detached, optionally adds it to the parent, then hands it to
 * bind for a null check and cast.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutBottomTestBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private LayoutBottomTestBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static LayoutBottomTestBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new LayoutBottomTestBinding((ConstraintLayout) view);
    }

    public static LayoutBottomTestBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutBottomTestBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_bottom_test, viewGroup, false);
        // Adding by hand keeps the view passed to bind the inflated root, not the parent.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
