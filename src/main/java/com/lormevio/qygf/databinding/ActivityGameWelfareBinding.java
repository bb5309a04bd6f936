/*
 * Binds a layout whose root is a PageRefreshLayout holding one RecyclerView. The root is exposed
 * both as the private rootView field, through getRoot, and as the public page field. bind needs
 * only one lookup, for rvList, so it throws inline when that lookup is null instead of using a
 * labeled block. inflate builds the layout, attaches it to parent only on request, and then calls
 * bind.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityGameWelfareBinding implements ViewBinding {
    @NonNull
    private final PageRefreshLayout rootView;

    @NonNull
    public final PageRefreshLayout page;

    @NonNull
    public final RecyclerView rvList;

    private ActivityGameWelfareBinding(@NonNull PageRefreshLayout rootView,
            @NonNull PageRefreshLayout page, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.page = page;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public PageRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here, so attaching happens only through addView. A
        // null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_game_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameWelfareBinding bind(@NonNull View rootView) {
        // page is the root itself, cast up front. A root that is not a PageRefreshLayout throws
        // ClassCastException before rvList is looked up.
        PageRefreshLayout page = (PageRefreshLayout) rootView;

        // This is the only child lookup. A null result throws NullPointerException with the
        // resource name of R.id.rvList.
        int id = R.id.rvList;
        RecyclerView rvList = (RecyclerView) ViewFinder.findViewById(id, rootView);
        if (rvList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The second cast repeats the one made for page and cannot fail here, so rootView and page
        // refer to the same object.
        return new ActivityGameWelfareBinding((PageRefreshLayout) rootView, page, rvList);
    }
}
