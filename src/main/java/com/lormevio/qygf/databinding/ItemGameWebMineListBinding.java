/*
 * Binds the item_game_web_mine_list layout: a BLLinearLayout root with two ConstraintLayout
 * sections, a RecyclerView, and two text views for a middle title and a "more" label. inflate
 * builds the tree, optionally attaches it, and delegates to bind. bind resolves all five children
 * in a fixed order and builds the binding only when every one is present. Otherwise it stops at
 * the first absent child and throws, naming that child's resource.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameWebMineListBinding implements ViewBinding {
    /**
     * This field is the same object passed to bind, cast to BLLinearLayout, and getRoot returns it
     * with that narrower type.
     */
    private final BLLinearLayout rootView;
    public final ConstraintLayout clMiddleContent;
    public final ConstraintLayout clMoreRoot;
    public final RecyclerView rvList;
    public final TextView tvMiddleTitle;
    public final TextView tvMore;

    private ItemGameWebMineListBinding(BLLinearLayout rootView, ConstraintLayout clMiddleContent,
            ConstraintLayout clMoreRoot, RecyclerView rvList, TextView tvMiddleTitle, TextView tvMore) {
        this.rootView = rootView;
        this.clMiddleContent = clMiddleContent;
        this.clMoreRoot = clMoreRoot;
        this.rvList = rvList;
        this.tvMiddleTitle = tvMiddleTitle;
        this.tvMore = tvMore;
    }

    @Override
    public BLLinearLayout getRoot() {
        return rootView;
    }

    public static ItemGameWebMineListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflate call, so the parent affects only the root's
     * layout params. Attachment happens separately through addView when attachToParent is true,
     * which then needs a non-null parent.
     */
    public static ItemGameWebMineListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_web_mine_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGameWebMineListBinding bind(View rootView) {
        int id;
        // The order of these checks sets which ID is reported when several are missing. If
        // clMoreRoot and tvMore are both absent, id is left at clMoreRoot, because the block exits
        // at the first null.
        missingId: {
            id = R.id.clMiddleContent;
            ConstraintLayout clMiddleContent = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clMiddleContent == null) {
                break missingId;
            }

            id = R.id.clMoreRoot;
            ConstraintLayout clMoreRoot = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clMoreRoot == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tvMiddleTitle;
            TextView tvMiddleTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvMiddleTitle == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvMore == null) {
                break missingId;
            }

            // This is reached only after all five lookups returned non-null. The root cast still
            // has to succeed, so the layout's top element must be a BLLinearLayout.
            return new ItemGameWebMineListBinding((BLLinearLayout) rootView, clMiddleContent, clMoreRoot, rvList,
                    tvMiddleTitle, tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
