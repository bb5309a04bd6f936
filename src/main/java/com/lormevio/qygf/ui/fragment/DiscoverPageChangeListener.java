/*
 * Keeps the discover screen's tab strip and its fragment in step with a ViewPager2. While a page
 * is being dragged, the tab indicator follows the scroll. Once a page settles, the selected tab
 * and the fragment's stored index are updated to that page.
 */
package com.lormevio.qygf.ui.fragment;

import androidx.viewpager2.widget.ViewPager2;

import com.lormevio.qygf.databinding.FragmentDiscoverBinding;

public final class DiscoverPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final FragmentDiscoverBinding binding;
    public final DiscoverFragment fragment;

    public DiscoverPageChangeListener(FragmentDiscoverBinding fragmentDiscoverBinding, DiscoverFragment discoverFragment) {
        this.binding = fragmentDiscoverBinding;
        this.fragment = discoverFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // The fractional offset lets the indicator track a partial drag instead of jumping only
        // when a page settles.
        this.binding.tabLayout.setScrollPosition(position, positionOffset);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        FragmentDiscoverBinding fragmentDiscoverBinding = this.binding;
        // The tab layout is updated first, then the fragment stores the same position, so the tabs
        // and the fragment agree on one index.
        fragmentDiscoverBinding.tabLayout.updateTabSelection(position);
        fragmentDiscoverBinding.tabLayout.setCurrentTab(position);
        this.fragment.setCurrentIndex(position);
    }
}
