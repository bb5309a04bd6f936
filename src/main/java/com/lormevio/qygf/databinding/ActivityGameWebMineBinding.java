/*
 * Binds the layout that holds two RecyclerViews, a PageRefreshLayout and two views for a "more"
 * action to typed fields. Both inflate overloads go through bind. bind looks up the six children
 * in a fixed order under a ConstraintLayout root, and the first null result ends the lookup with
 * an exception naming that resource. The found views go to the private constructor, so every
 * public field of a returned instance is non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * No instance can exist with a missing view, because bind throws before calling the private
 * constructor whenever a lookup returns null.
 */
public final class ActivityGameWebMineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llGameRecommend;

    @NonNull
    public final LinearLayout llMore;

    /**
     * Here the PageRefreshLayout is a child found by id. In ActivityGameWelfareBinding and
     * ActivityHomeBinding it is the root view itself.
     */
    @NonNull
    public final PageRefreshLayout page;

    @NonNull
    public final RecyclerView rvGameList;

    @NonNull
    public final RecyclerView rvGameRecommendList;

    @NonNull
    public final TextView tvMore;

    private ActivityGameWebMineBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llGameRecommend, @NonNull LinearLayout llMore,
            @NonNull PageRefreshLayout page, @NonNull RecyclerView rvGameList,
            @NonNull RecyclerView rvGameRecommendList, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.llGameRecommend = llGameRecommend;
        this.llMore = llMore;
        this.page = page;
        this.rvGameList = rvGameList;
        this.rvGameRecommendList = rvGameRecommendList;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameWebMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameWebMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the view is added to parent only
        // below and only when attachToParent is set. A null parent with that flag set throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_game_web_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameWebMineBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // id is set before each lookup, so after a break it identifies the first view that was not
        // found. The lookups after it are skipped.
        missingId: {
            id = R.id.llGameRecommend;
            LinearLayout llGameRecommend = (LinearLayout) ViewFinder.findViewById(id, rootView);
            if (llGameRecommend == null) {
                break missingId;
            }

            id = R.id.llMore;
            LinearLayout llMore = (LinearLayout) ViewFinder.findViewById(id, rootView);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.page;
            PageRefreshLayout page = (PageRefreshLayout) ViewFinder.findViewById(id, rootView);
            if (page == null) {
                break missingId;
            }

            id = R.id.rvGameList;
            RecyclerView rvGameList = (RecyclerView) ViewFinder.findViewById(id, rootView);
            if (rvGameList == null) {
                break missingId;
            }

            id = R.id.rvGameRecommendList;
            RecyclerView rvGameRecommendList = (RecyclerView) ViewFinder.findViewById(id, rootView);
            if (rvGameRecommendList == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = (TextView) ViewFinder.findViewById(id, rootView);
            if (tvMore == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all six lookups succeed. A root of
            // another class throws ClassCastException here.
            return new ActivityGameWebMineBinding((ConstraintLayout) rootView, llGameRecommend,
                    llMore, page, rvGameList, rvGameRecommendList, tvMore);
        }
        // For example, if llGameRecommend, llMore and page are found but rvGameList is not, id
        // equals R.id.rvGameList and getResourceName turns it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
