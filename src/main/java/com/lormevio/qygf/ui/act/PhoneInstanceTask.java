package com.lormevio.qygf.ui.act;

import com.nortetec.commonplaysdk.MultiSdk;
import com.lormevio.qygf.utils.AppUtils;

import java.util.List;

/**
 * Shows the controlled instances that failed, as "title[first error]", while the group-control
 * sdk that reported them is still the active one. kind names the report: 1 a bind result, 2 a
 * connection change.
 */
public final class PhoneInstanceTask implements Runnable {
    public final PhonePlayBdActivity activity;
    public final MultiSdk sdk;
    public final List items;
    public final String title;
    public final int kind;

    public PhoneInstanceTask(PhonePlayBdActivity phonePlayBdActivity, MultiSdk sdk, List items, String title, int kind) {
        this.activity = phonePlayBdActivity;
        this.sdk = sdk;
        this.items = items;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!activity.isActiveSdk(sdk)) {
            return;
        }
        AppUtils.showToast(activity.appendFirstNonEmpty(title, items));
    }
}
