/*
 * Connects the views of the game search layout to typed fields. The layout can be built by
 * inflating it through either inflate overload, or an existing view tree can be passed to bind.
 * bind looks up all eighteen child views in a fixed order and stops at the first one that comes
 * back null. It then throws an exception that names that view's resource. When every lookup
 * succeeds, bind passes the root and the found views to the private constructor, so every public
 * field of a returned instance holds a non-null view.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, because the constructor is private. The fields never change after
 * construction, so one instance stays tied to a single inflated tree for as long as it is kept.
 */
public final class ActivityGameSearchBinding implements ViewBinding {
    /**
     * The root view, kept private and exposed only through getRoot. It is the same object that was
     * passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLConstraintLayout clSearch;

    @NonNull
    public final ConstraintLayout clSearchEmpty;

    @NonNull
    public final BLConstraintLayout clTopContent;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHistoryClear;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivSearchClear;

    @NonNull
    public final LinearLayout llHistoryRoot;

    @NonNull
    public final LinearLayout llHotRoot;

    /**
     * The field is typed as FrameLayout. The cast in bind throws ClassCastException if the view
     * with this id is a different class, even when the lookup finds it.
     */
    @NonNull
    public final FrameLayout llSearchResultRoot;

    @NonNull
    public final TextView msg;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final RecyclerView rvHot;

    @NonNull
    public final RecyclerView rvSearchList;

    @NonNull
    public final StateLayout state;

    @NonNull
    public final BLTextView tvSearch;

    private ActivityGameSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLConstraintLayout clSearch, @NonNull ConstraintLayout clSearchEmpty,
            @NonNull BLConstraintLayout clTopContent, @NonNull EditText etSearch,
            @NonNull ImageView iv, @NonNull ImageView ivBack, @NonNull ImageView ivHistoryClear,
            @NonNull ImageView ivSearch, @NonNull ImageView ivSearchClear,
            @NonNull LinearLayout llHistoryRoot, @NonNull LinearLayout llHotRoot,
            @NonNull FrameLayout llSearchResultRoot, @NonNull TextView msg,
            @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvHot,
            @NonNull RecyclerView rvSearchList, @NonNull StateLayout state,
            @NonNull BLTextView tvSearch) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.clSearchEmpty = clSearchEmpty;
        this.clTopContent = clTopContent;
        this.etSearch = etSearch;
        this.iv = iv;
        this.ivBack = ivBack;
        this.ivHistoryClear = ivHistoryClear;
        this.ivSearch = ivSearch;
        this.ivSearchClear = ivSearchClear;
        this.llHistoryRoot = llHistoryRoot;
        this.llHotRoot = llHotRoot;
        this.llSearchResultRoot = llSearchResultRoot;
        this.msg = msg;
        this.rvHistory = rvHistory;
        this.rvHot = rvHot;
        this.rvSearchList = rvSearchList;
        this.state = state;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The layout's root therefore gets no layout params
     * from a parent, and the caller must add it to a container, for example through
     * setContentView.
     */
    @NonNull
    public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always passed as false, so the inflater never adds the view itself and
        // the parent only supplies layout params. The explicit addView below does the attaching
        // instead, which lets bind always receive the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_game_search, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this throws NullPointerException,
            // because the flag is not checked against the parent.
            parent.addView(root);
        }
        // bind runs whether or not the view was attached, so a missing view still throws after it
        // has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityGameSearchBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // Every lookup sets id just before it runs, so a break leaves id naming the lookup that
        // failed. Lookups after that point are never tried, so the message reports only the first
        // missing view in this order.
        missingId: {
            id = R.id.clSearch;
            BLConstraintLayout clSearch = (BLConstraintLayout) ViewFinder.findViewById(id, rootView);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.clSearchEmpty;
            ConstraintLayout clSearchEmpty = (ConstraintLayout) ViewFinder.findViewById(id, rootView);
            if (clSearchEmpty == null) {
                break missingId;
            }

            id = R.id.clTopContent;
            BLConstraintLayout clTopContent = (BLConstraintLayout) ViewFinder.findViewById(id, rootView);
            if (clTopContent == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = (EditText) ViewFinder.findViewById(id, rootView);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = (ImageView) ViewFinder.findViewById(id, rootView);
            if (iv == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewFinder.findViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivHistoryClear;
            ImageView ivHistoryClear = (ImageView) ViewFinder.findViewById(id, rootView);
            if (ivHistoryClear == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = (ImageView) ViewFinder.findViewById(id, rootView);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ivSearchClear;
            ImageView ivSearchClear = (ImageView) ViewFinder.findViewById(id, rootView);
            if (ivSearchClear == null) {
                break missingId;
            }

            id = R.id.llHistoryRoot;
            LinearLayout llHistoryRoot = (LinearLayout) ViewFinder.findViewById(id, rootView);
            if (llHistoryRoot == null) {
                break missingId;
            }

            id = R.id.llHotRoot;
            LinearLayout llHotRoot = (LinearLayout) ViewFinder.findViewById(id, rootView);
            if (llHotRoot == null) {
                break missingId;
            }

            id = R.id.llSearchResultRoot;
            FrameLayout llSearchResultRoot = (FrameLayout) ViewFinder.findViewById(id, rootView);
            if (llSearchResultRoot == null) {
                break missingId;
            }

            id = R.id.msg;
            TextView msg = (TextView) ViewFinder.findViewById(id, rootView);
            if (msg == null) {
                break missingId;
            }

            id = R.id.rvHistory;
            RecyclerView rvHistory = (RecyclerView) ViewFinder.findViewById(id, rootView);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.rvHot;
            RecyclerView rvHot = (RecyclerView) ViewFinder.findViewById(id, rootView);
            if (rvHot == null) {
                break missingId;
            }

            id = R.id.rvSearchList;
            RecyclerView rvSearchList = (RecyclerView) ViewFinder.findViewById(id, rootView);
            if (rvSearchList == null) {
                break missingId;
            }

            id = R.id.state;
            StateLayout state = (StateLayout) ViewFinder.findViewById(id, rootView);
            if (state == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            BLTextView tvSearch = (BLTextView) ViewFinder.findViewById(id, rootView);
            if (tvSearch == null) {
                break missingId;
            }

            // The root cast happens only after all children are found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException instead of the missing-view
            // exception.
            return new ActivityGameSearchBinding((ConstraintLayout) rootView, clSearch,
                    clSearchEmpty, clTopContent, etSearch, iv, ivBack, ivHistoryClear, ivSearch,
                    ivSearchClear, llHistoryRoot, llHotRoot, llSearchResultRoot, msg, rvHistory,
                    rvHot, rvSearchList, state, tvSearch);
        }
        // This is reached only through a break. For example, if clSearch, clSearchEmpty and
        // clTopContent are found but etSearch is not, id equals R.id.etSearch here, and
        // getResourceName turns it into the resource's full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing-view error is a NullPointerException and is not declared, so callers get it
        // as an unchecked runtime failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
