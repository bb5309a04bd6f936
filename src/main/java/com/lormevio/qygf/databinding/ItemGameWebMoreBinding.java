/*
 * Wraps the item_game_web_more layout, whose ConstraintLayout root holds a FlexboxLayout, a
 * rounded icon, a name text view and a BLTextView labelled tvPlay. The inflate overloads create
 * the view tree and pass its root to bind. bind fetches the four children by ID in declaration
 * order, and if any is missing it throws before a binding exists, so a returned binding never has
 * a null field.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameWebMoreBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FlexboxLayout flexboxLayout;
    public final RoundedImageView ivIcon;
    public final TextView tvName;
    public final BLTextView tvPlay;

    private ItemGameWebMoreBinding(ConstraintLayout rootView, FlexboxLayout flexboxLayout, RoundedImageView ivIcon,
            TextView tvName, BLTextView tvPlay) {
        this.rootView = rootView;
        this.flexboxLayout = flexboxLayout;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvPlay = tvPlay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemGameWebMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout params, not for attaching during inflation. It is attached
     * only by addView when attachToParent is true, which requires a non-null parent.
     */
    public static ItemGameWebMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_web_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGameWebMoreBinding bind(View rootView) {
        int id;
        // Each assignment to id happens before its lookup, so a break leaves id equal to the
        // missing child's ID. For example, a layout lacking only tvPlay produces a message naming
        // tvPlay.
        missingId: {
            id = R.id.flexboxLayout;
            FlexboxLayout flexboxLayout = (FlexboxLayout) ViewFinder.findChildViewById(id, rootView);
            if (flexboxLayout == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            RoundedImageView ivIcon = (RoundedImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPlay;
            // tvPlay is cast to BLTextView, not plain TextView, so the view under this ID must be
            // that subtype or the cast fails.
            BLTextView tvPlay = (BLTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvPlay == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, after all children are confirmed, to
            // match the field type that getRoot returns.
            return new ItemGameWebMoreBinding((ConstraintLayout) rootView, flexboxLayout, ivIcon, tvName, tvPlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
