/*
 * ViewPager2 callback that, when a page is selected, makes the phone instance at that position the
 * activity's selection, refreshes its menu and requests new screenshots.
 */
package com.lormevio.qygf.ui.act;

import androidx.viewpager2.widget.ViewPager2;

import com.lormevio.qygf.bean.res.PhoneInstance;

import collections.ListUtils;

public final class PhoneCommandPageListener extends ViewPager2.OnPageChangeCallback {
    public final PhoneCommandActivity activity;

    public PhoneCommandPageListener(PhoneCommandActivity phoneCommandActivity) {
        this.activity = phoneCommandActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        PhoneCommandActivity phoneCommandActivity = this.activity;
        // getOrNull returns null for an out-of-range position, and in that case the selection
        // stays as it was.
        PhoneInstance phoneInstance = (PhoneInstance) ListUtils.getOrNull(phoneCommandActivity.phoneInstances, position);
        if (phoneInstance == null) {
            return;
        }
        // The field is set before the refresh calls, so any of them that reads selectedInstance
        // sees the new page.
        phoneCommandActivity.selectedInstance = phoneInstance;
        phoneCommandActivity.refreshMenu(phoneCommandActivity.selectedInstance);
        phoneCommandActivity.requestScreenShots(false);
    }
}
