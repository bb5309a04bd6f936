/*
 * Exposes the item_game_web_recommend_list layout, a LinearLayout root with an empty-state
 * LinearLayout, a RecyclerView and a title text view, as typed fields. inflate creates the views,
 * attaches them to a parent only on request, and calls bind. bind fetches each child by ID in
 * order and throws naming the first one missing, so every field of a returned binding is set.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameWebRecommendListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llEmpty;
    public final RecyclerView rvRecommendList;
    public final TextView tvTitle;

    private ItemGameWebRecommendListBinding(LinearLayout rootView, LinearLayout llEmpty, RecyclerView rvRecommendList,
            TextView tvTitle) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.rvRecommendList = rvRecommendList;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGameWebRecommendListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflate call always gets false for attachToRoot, so the parent shapes only the root's
     * layout params. The addView below then attaches the root when attachToParent is true,
     * requiring a non-null parent.
     */
    public static ItemGameWebRecommendListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_web_recommend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGameWebRecommendListBinding bind(View rootView) {
        int id;
        // Because id is overwritten just before each lookup, a null result breaks out with id
        // holding that view's ID, and the throw below reports it. For example, a missing
        // rvRecommendList is named even if tvTitle is also absent.
        missingId: {
            id = R.id.llEmpty;
            LinearLayout llEmpty = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rvRecommendList;
            RecyclerView rvRecommendList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvRecommendList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all three children were found; the root cast requires the layout's
            // top element to be a LinearLayout.
            return new ItemGameWebRecommendListBinding((LinearLayout) rootView, llEmpty, rvRecommendList, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
