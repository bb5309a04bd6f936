/*
 * Holds typed references to the ivIcon image and the tvText text view of the item_phone_play_menu
 * layout, whose root is a LinearLayout. Both inflate methods build that layout and pass its root
 * to bind, which checks the f_2.u result for both child ids and throws if either is null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhonePlayMenuBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvText;

    private ItemPhonePlayMenuBinding(LinearLayout rootView, ImageView ivIcon, TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    /**
     * id is set before each call, so a null ivIcon reports R.id.ivIcon and a null tvText reports
     * R.id.tvText. A root that is not a LinearLayout fails the cast with ClassCastException.
     */
    public static ItemPhonePlayMenuBinding bind(View rootView) {
        int id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) f_2.u(id, rootView);
        if (ivIcon != null) {
            id = R.id.tvText;
            TextView tvText = (TextView) f_2.u(id, rootView);
            if (tvText != null) {
                return new ItemPhonePlayMenuBinding((LinearLayout) rootView, ivIcon, tvText);
            }
        }
        String msg = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    public static ItemPhonePlayMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPhonePlayMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false, so bind receives the layout root itself. addView below attaches it only
        // on request.
        View root = inflater.inflate(R.layout.item_phone_play_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
