/*
 * Runs one of two pieces of play-screen work by caseId, posted as a Runnable. Case 0 rebuilds the
 * network line list and reapplies the activity's selected line code. Any other value records a
 * "结束播放" (end playback) event and then closes the activity.
 */
package com.lormevio.qygf.ui.act;

import com.lormevio.qygf.utils.ext.PhoneInstanceExtKt;

public final class PhonePlayYsTask implements Runnable {
    public final int caseId;
    public final PhonePlayYsActivity activity;

    public PhonePlayYsTask(PhonePlayYsActivity phonePlayYsActivity, int i) {
        this.caseId = i;
        this.activity = phonePlayYsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        PhonePlayYsActivity phonePlayYsActivity = this.activity;
        switch (i) {
            case 0:
                phonePlayYsActivity.setNetLines(PhonePlayYsActivity.buildNetLines(phonePlayYsActivity), phonePlayYsActivity.selectedLineCode);
                return;
            default:
                // The event is tracked before finish so it is recorded while the activity is still
                // open.
                PhoneInstanceExtKt.trackPlayEvent(phonePlayYsActivity, "结束播放");
                phonePlayYsActivity.finish();
                return;
        }
    }
}
