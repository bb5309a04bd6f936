/*
 * Keeps the tab strip in step with a ViewPager2. Each page selection sets tabLayout's current tab
 * to the same index, so the tabs and the pages must be in the same order.
 */
package com.lormevio.qygf.ui.act.pay;

import androidx.viewpager2.widget.ViewPager2;

import com.lormevio.qygf.databinding.ActivityPhoneOrderListBinding;

public final class PhoneOrderListPageListener extends ViewPager2.OnPageChangeCallback {
    public final ActivityPhoneOrderListBinding binding;

    public PhoneOrderListPageListener(ActivityPhoneOrderListBinding activityPhoneOrderListBinding) {
        this.binding = activityPhoneOrderListBinding;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // The position is used as a tab index without any check, so the tab count must cover every
        // page.
        this.binding.tabLayout.setCurrentTab(position);
    }
}
