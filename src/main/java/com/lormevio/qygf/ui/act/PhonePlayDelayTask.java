/*
 * Runnable that passes the delay time from a PhonePlayInfoRf to the activity's
 * updateNetworkStatus, with -1 as the second argument.
 */
package com.lormevio.qygf.ui.act;

import com.lormevio.qygf.basic.act.BasicPhonePlayActivity;
import com.lormevio.qygf.bean.PhonePlayInfoRf;

public final class PhonePlayDelayTask implements Runnable {
    public final PhonePlayBdActivity activity;
    public final PhonePlayInfoRf info;
    public final int kind;

    public PhonePlayDelayTask(PhonePlayBdActivity phonePlayBdActivity, PhonePlayInfoRf phonePlayInfoRf, int kind) {
        this.kind = kind;
        this.activity = phonePlayBdActivity;
        this.info = phonePlayInfoRf;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // info must be non-null, because getDelayTime is called on it without a check.
        PhonePlayInfoRf phonePlayInfoRf = this.info;
        BasicPhonePlayActivity basicPhonePlayActivity = this.activity;
        // Both branches make the same call; kind 0 casts to PhonePlayBdActivity first, and the
        // other branch calls through the BasicPhonePlayActivity type.
        switch (kind) {
            case 0:
                int defaultResolution = PhonePlayBdActivity.DEFAULT_RESOLUTION_UNUSED;
                ((PhonePlayBdActivity) basicPhonePlayActivity).updateNetworkStatus(phonePlayInfoRf.getDelayTime(), -1);
                return;
            default:
                basicPhonePlayActivity.updateNetworkStatus(phonePlayInfoRf.getDelayTime(), -1);
                return;
        }
    }
}
