/*
 * Pager callback that keeps a SlidingTabLayout3 in step with a ViewPager2: scroll progress moves
 * the tab layout's scroll position, and each selected page updates the tab selection, then the
 * current tab, then the optional callback with the page index.
 */
package com.lormevio.qygf.utils;

import androidx.viewpager2.widget.ViewPager2;

import com.lormevio.qygf.widgets.SlidingTabLayout3;

import kotlin.jvm.functions.Function1;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final SlidingTabLayout3 tabLayout;
    public final Function1 callback;

    public TabPageChangeListener(SlidingTabLayout3 slidingTabLayout3, Function1 function1) {
        super();
        this.tabLayout = slidingTabLayout3;
        this.callback = function1;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        this.tabLayout.setScrollPosition(position, positionOffset);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        this.tabLayout.updateTabSelection(position);
        this.tabLayout.setCurrentTab(position);
        // The callback may be null; the tab layout is updated first either way.
        if (this.callback != null) {
            this.callback.invoke(position);
        }
    }
}
