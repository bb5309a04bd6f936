/*
 * Holds a typed reference to the single BLTextView inside the item_phone_play_float_menu_pop
 * layout, whose root is a BLFrameLayout. Both inflate methods build that layout and pass its root
 * to bind, which returns a binding only if the f_2.u result for tvText is non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhonePlayFloatMenuPopBinding implements ViewBinding {
    private final BLFrameLayout rootView;
    public final BLTextView tvText;

    private ItemPhonePlayFloatMenuPopBinding(BLFrameLayout rootView, BLTextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    /**
     * With one child, id never changes, so a failure always names R.id.tvText. A root that is not
     * a BLFrameLayout fails the cast with ClassCastException.
     */
    public static ItemPhonePlayFloatMenuPopBinding bind(View rootView) {
        int id = R.id.tvText;
        BLTextView tvText = (BLTextView) f_2.u(id, rootView);
        if (tvText != null) {
            return new ItemPhonePlayFloatMenuPopBinding((BLFrameLayout) rootView, tvText);
        }
        String msg = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    public static ItemPhonePlayFloatMenuPopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPhonePlayFloatMenuPopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false, so bind gets the layout root rather than parent.
        View root = inflater.inflate(R.layout.item_phone_play_float_menu_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public BLFrameLayout getRoot() {
        return rootView;
    }
}
