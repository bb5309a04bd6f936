/*
 * Keeps a counter label in step with a banner pager: on each page selection it reads the adapter's
 * item count and sends text such as "(2/5)" to the parent fragment when that parent is an
 * InviteDialogFragment.
 */
package com.lormevio.qygf.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.BannerViewPager;

public final class InviteBannerPageListener extends ViewPager2.OnPageChangeCallback {
    public final BannerViewPager bannerPager;
    public final InviteBannerFragment fragment;

    public InviteBannerPageListener(BannerViewPager bannerViewPager, InviteBannerFragment fragment) {
        this.bannerPager = bannerViewPager;
        this.fragment = fragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // The count is read on every selection rather than stored, so the label reflects the
        // adapter as it is at that moment.
        int itemCount = this.bannerPager.getAdapter().getItemCount();
        Fragment parentFragment = this.fragment.getParentFragment();
        // With no parent, or a parent of another type, the update is skipped without error.
        InviteDialogFragment inviteDialogFragment = parentFragment instanceof InviteDialogFragment ? (InviteDialogFragment) parentFragment : null;
        if (inviteDialogFragment != null) {
            // position is zero-based, hence the +1: position 1 of 5 items gives "(2/5)".
            inviteDialogFragment.updateTabText("(" + (position + 1) + "/" + itemCount + ")");
        }
    }
}
