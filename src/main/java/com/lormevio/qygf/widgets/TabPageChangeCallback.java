/*
 * Keeps SlidingTabLayout2's current tab in step with a ViewPager2. It does this by setting the tab
 * on every scroll frame and forcing a redraw. The scroll-state and page-selected callbacks do
 * nothing.
 */
package com.lormevio.qygf.widgets;

import androidx.viewpager2.widget.ViewPager2;

public final class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SlidingTabLayout2 layout;

    public TabPageChangeCallback(SlidingTabLayout2 slidingTabLayout2) {
        super();
        this.layout = slidingTabLayout2;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        SlidingTabLayout2 slidingTabLayout2 = this.layout;
        // Position is the first page currently shown. While dragging from page 2 toward page 3,
        // currentTab therefore stays 2 until page 3 reaches the left edge.
        slidingTabLayout2.currentTab = position;
        // Forces a redraw so the new currentTab is drawn during the scroll.
        slidingTabLayout2.invalidate();
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
    }
}
