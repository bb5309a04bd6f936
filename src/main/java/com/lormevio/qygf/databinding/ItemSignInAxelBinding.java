/*
 * Wraps the LinearLayout root of R.layout.item_sign_in_axel as a ViewBinding that holds no child
 * views; both inflate overloads end in bind, which checks the root for null and casts it.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSignInAxelBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ItemSignInAxelBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static ItemSignInAxelBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemSignInAxelBinding((LinearLayout) view);
    }

    public static ItemSignInAxelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemSignInAxelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false returns the new root rather than the parent, which bind must
        // receive; attaching is then done by hand when asked.
        View view = layoutInflater.inflate(R.layout.item_sign_in_axel, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
