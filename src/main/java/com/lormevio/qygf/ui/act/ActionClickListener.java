/*
 * No-argument click callback for PhoneGroupAddPhoneActivity: kind 0 refreshes the activity's
 * selection, and any other kind opens the home-menu popup anchored on the title view, listing the
 * activity's sort menus.
 */
package com.lormevio.qygf.ui.act;

import com.lormevio.qygf.utils.DialogUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ActionClickListener implements Function0 {
    public final PhoneGroupAddPhoneActivity activity;
    public final int kind;

    public ActionClickListener(PhoneGroupAddPhoneActivity phoneGroupAddPhoneActivity, int kind) {
        this.kind = kind;
        this.activity = phoneGroupAddPhoneActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PhoneGroupAddPhoneActivity phoneGroupAddPhoneActivity = this.activity;
        switch (kind) {
            case 0: {
                int defaultSort = PhoneGroupAddPhoneActivity.DEFAULT_SORT;
                phoneGroupAddPhoneActivity.refreshSelection();
                return Unit.INSTANCE;
            }
            default: {
                int defaultSort = PhoneGroupAddPhoneActivity.DEFAULT_SORT;
                // Picks from the popup are handled by a PhoneGroupAddPhoneListener of kind 1 bound
                // to the same activity.
                DialogUtils.INSTANCE.showHomeMenuPopup(phoneGroupAddPhoneActivity, phoneGroupAddPhoneActivity.getTitleView(), phoneGroupAddPhoneActivity.sortMenus, new PhoneGroupAddPhoneListener(phoneGroupAddPhoneActivity, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
