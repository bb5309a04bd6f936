/*
 * Holds typed references to the ivSelected image and the tvText BLTextView of the
 * item_phone_play_game_resolution layout, whose root is a ConstraintLayout. Both inflate methods
 * build that layout and pass its root to bind. bind tries ivSelected and then tvText through f_2.u
 * and throws, naming the first one that comes back null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhonePlayGameResolutionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivSelected;
    public final BLTextView tvText;

    private ItemPhonePlayGameResolutionBinding(ConstraintLayout rootView, ImageView ivSelected, BLTextView tvText) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvText = tvText;
    }

    /**
     * If ivSelected is null, tvText is never tried and id still holds R.id.ivSelected. Only when
     * both are found is the root cast to ConstraintLayout and the binding built.
     */
    public static ItemPhonePlayGameResolutionBinding bind(View rootView) {
        int id = R.id.ivSelected;
        ImageView ivSelected = (ImageView) f_2.u(id, rootView);
        if (ivSelected != null) {
            id = R.id.tvText;
            BLTextView tvText = (BLTextView) f_2.u(id, rootView);
            if (tvText != null) {
                return new ItemPhonePlayGameResolutionBinding((ConstraintLayout) rootView, ivSelected, tvText);
            }
        }
        String msg = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    public static ItemPhonePlayGameResolutionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPhonePlayGameResolutionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the layout root reaches bind and not parent. attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_phone_play_game_resolution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
