/*
 * Mirrors ViewPager2 page selection onto the tab strip held in the dialog's view binding, so
 * swiping pages moves the selected tab.
 */
package com.lormevio.qygf.ui.fragment;

import androidx.viewpager2.widget.ViewPager2;

import com.lormevio.qygf.databinding.FragmentInviteDialogBinding;

public final class InviteDialogPageListener extends ViewPager2.OnPageChangeCallback {
    public final FragmentInviteDialogBinding binding;

    public InviteDialogPageListener(FragmentInviteDialogBinding fragmentInviteDialogBinding) {
        this.binding = fragmentInviteDialogBinding;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // The pager position is used directly as the tab index, so pages and tabs must share order
        // and count.
        this.binding.tabLayout.setCurrentTab(position);
    }
}
