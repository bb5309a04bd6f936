/*
 * Collects the phone main fragment's one-argument callbacks behind a single Function1, with the
 * mode fixed at construction choosing the target. Modes 0 to 7 and the default handle home-menu
 * clicks. Mode 8 takes a selected display-mode index and mode 9 binds a list item. Mode 10 takes a
 * refresh click, mode 11 a refresh reason, mode 12 a goods click on a grid item, and mode 13 a
 * page load. Each branch casts the argument to its handler's type and returns the handler's
 * result.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.drake.brv.BindingAdapter;
import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.utils.helper.ScreenRefreshReason;

import kotlin.jvm.functions.Function1;

public final class PhoneMainClickAction implements Function1 {
    public final int mode;
    public final PhoneMainFragment fragment;

    public PhoneMainClickAction(PhoneMainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object v) {
        switch (mode) {
            case 0 -> {
                return PhoneMainFragment.homeMenuRenewClick(fragment, (View) v);
            }
            case 1 -> {
                return PhoneMainFragment.homeMenuCloudSpaceClick(fragment, (View) v);
            }
            case 2 -> {
                return PhoneMainFragment.homeMenuOperationClick(fragment, (View) v);
            }
            case 3 -> {
                return PhoneMainFragment.homeMenuDisplayModelClick(fragment, (View) v);
            }
            case 4 -> {
                return PhoneMainFragment.homeMenuLaunchAppClick(fragment, (View) v);
            }
            case 5 -> {
                return PhoneMainFragment.homeMenuCloseAppClick(fragment, (View) v);
            }
            case 6 -> {
                return PhoneMainFragment.homeMenuRestartAppClick(fragment, (View) v);
            }
            case 7 -> {
                return PhoneMainFragment.homeMenuUninstallAppClick(fragment, (View) v);
            }
            case 8 -> {
                // Only here is the argument an Integer. A View passed with mode 8 throws
                // ClassCastException at this cast, and null throws NullPointerException on
                // unboxing.
                return PhoneMainFragment.homeMenuDisplayModelSelected(fragment, ((Integer) v).intValue());
            }
            case 9 -> {
                return PhoneMainFragment.initRvOnBind(fragment, (BindingAdapter.BindingViewHolder) v);
            }
            case 10 -> {
                return PhoneMainFragment.initViewClickRefresh(fragment, (View) v);
            }
            case 11 -> {
                return PhoneMainFragment.initRefreshCoordinatorReason(fragment, (ScreenRefreshReason) v);
            }
            case 12 -> {
                return PhoneMainFragment.bindGridPhoneItemGoodsClick(fragment, (View) v);
            }
            case 13 -> {
                return PhoneMainFragment.initPageRefreshLoad(fragment, (PageRefreshLayout) v);
            }
            // Every mode outside 0 to 13 falls through to the add-phone handler.
            default -> {
                return PhoneMainFragment.homeMenuAddPhoneClick(fragment, (View) v);
            }
        }
    }
}
