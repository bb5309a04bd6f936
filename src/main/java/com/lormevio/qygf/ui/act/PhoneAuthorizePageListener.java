/*
 * Keeps the authorize screen's tab bar in step with its ViewPager2. Each selected page selects the
 * tab at the same index, so pages and tabs must be in the same order.
 */
package com.lormevio.qygf.ui.act;

import androidx.viewpager2.widget.ViewPager2;

import com.lormevio.qygf.databinding.ActivityPhoneAuthorizeBinding;

public final class PhoneAuthorizePageListener extends ViewPager2.OnPageChangeCallback {
    public final ActivityPhoneAuthorizeBinding binding;

    public PhoneAuthorizePageListener(ActivityPhoneAuthorizeBinding activityPhoneAuthorizeBinding) {
        this.binding = activityPhoneAuthorizeBinding;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        this.binding.tabLayout.setCurrentTab(i);
    }
}
