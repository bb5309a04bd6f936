/*
 * Wraps the item_game_web_recommend layout: a ConstraintLayout root holding a FlexboxLayout, a
 * rounded icon and a name text view. Callers reach these through final public fields. Both inflate
 * overloads build the view tree and pass the root to bind, which resolves the three children in
 * order. bind either returns a complete binding or throws a NullPointerException naming the first
 * child it could not find.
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
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameWebRecommendBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FlexboxLayout flexboxLayout;
    public final RoundedImageView ivIcon;
    public final TextView tvName;

    private ItemGameWebRecommendBinding(ConstraintLayout rootView, FlexboxLayout flexboxLayout,
            RoundedImageView ivIcon, TextView tvName) {
        this.rootView = rootView;
        this.flexboxLayout = flexboxLayout;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemGameWebRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed so the root gets its layout params, but attachToRoot is fixed to false.
     * The root joins the parent only through the addView below when attachToParent is true, and a
     * null parent must not be combined with true.
     */
    public static ItemGameWebRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_web_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGameWebRecommendBinding bind(View rootView) {
        int id;
        // Before each lookup, id is updated so a break leaves the ID of the child that failed. For
        // example, when flexboxLayout exists but ivIcon does not, id stays on ivIcon and the
        // tvName lookup never runs.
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

            // The ConstraintLayout cast on the root happens only after the children are found. A
            // differently typed root fails here rather than with a missing-view message.
            return new ItemGameWebRecommendBinding((ConstraintLayout) rootView, flexboxLayout, ivIcon, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
