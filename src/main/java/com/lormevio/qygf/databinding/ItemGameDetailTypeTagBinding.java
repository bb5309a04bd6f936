/*
 * Binds the item_game_detail_type_tag layout, whose root is itself the tag view, so one BLTextView
 * serves as both the root and tvTag and bind makes no child lookups.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameDetailTypeTagBinding implements ViewBinding {
    @NonNull
    private final BLTextView rootView;

    /**
     * Holds the same object as rootView, since the layout's root is the tag view.
     */
    @NonNull
    public final BLTextView tvTag;

    private ItemGameDetailTypeTagBinding(@NonNull BLTextView rootView, @NonNull BLTextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public BLTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDetailTypeTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailTypeTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_detail_type_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailTypeTagBinding bind(@NonNull View rootView) {
        // Casting null never throws, so without this check the casts below would accept a null
        // root and build a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a BLTextView.
        BLTextView tvTag = (BLTextView) rootView;
        return new ItemGameDetailTypeTagBinding((BLTextView) rootView, tvTag);
    }
}
