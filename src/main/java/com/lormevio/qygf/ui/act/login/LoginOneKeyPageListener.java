/*
 * Forwards each page selection of a ViewPager2 to the login activity by passing the new position
 * to its syncPhoneToFragment.
 */
package com.lormevio.qygf.ui.act.login;

import androidx.viewpager2.widget.ViewPager2;

public final class LoginOneKeyPageListener extends ViewPager2.OnPageChangeCallback {
    public final LoginOneKeyActivity activity;

    public LoginOneKeyPageListener(LoginOneKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.syncPhoneToFragment(position);
    }
}
