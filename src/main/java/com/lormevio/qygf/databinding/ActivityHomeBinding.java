/*
 * Binds the home layout, whose root PageRefreshLayout is also exposed as page, to a
 * CommonTabLayout and a ViewPager2. bind casts the root first and then looks up tabLayout and
 * viewPager2 in that order. Each failed lookup throws right away with the name of the missing
 * resource. inflate builds the layout, attaches it to parent only on request, and hands the root
 * to bind.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final PageRefreshLayout rootView;

    @NonNull
    public final PageRefreshLayout page;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager2;

    private ActivityHomeBinding(@NonNull PageRefreshLayout rootView,
            @NonNull PageRefreshLayout page, @NonNull CommonTabLayout tabLayout,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.page = page;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public PageRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view, and parent only supplies layout params. addView
        // attaches it when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // page and getRoot return the same object. A root of another type throws
        // ClassCastException before either child is looked up.
        PageRefreshLayout page = (PageRefreshLayout) rootView;

        // tabLayout is looked up first, so if both views are missing the exception names tabLayout
        // and viewPager2 is never tried.
        int id = R.id.tabLayout;
        CommonTabLayout tabLayout = (CommonTabLayout) ViewFinder.findViewById(id, rootView);
        if (tabLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // id is reused here so that getResourceName below reports viewPager2's resource name.
        id = R.id.viewPager2;
        ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findViewById(id, rootView);
        if (viewPager2 == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Because both lookups passed their null checks, the @NonNull fields hold real views. The
        // rootView cast repeats the one made for page.
        return new ActivityHomeBinding((PageRefreshLayout) rootView, page, tabLayout, viewPager2);
    }
}
