package com.lormevio.qygf.utils

import androidx.viewpager2.widget.ViewPager2
import com.lormevio.qygf.widgets.SlidingTabLayout3

/**
 * Keeps tabLayout and this pager in step both ways: a swipe moves the tab, a tab tap moves the
 * page. onSelectCallback gets the position after either.
 */
fun ViewPager2.attachToTabLayout(tabLayout: SlidingTabLayout3, onSelectCallback: (Int) -> Unit) {
    registerOnPageChangeCallback(TabPageChangeListener(tabLayout, onSelectCallback))
    tabLayout.setOnTabSelectListener {
        setCurrentItem(it, true)
        onSelectCallback(it)
    }
}
