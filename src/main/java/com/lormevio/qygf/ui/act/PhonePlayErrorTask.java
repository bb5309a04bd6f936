/*
 * Runnable for PhonePlayBdActivity whose kind chooses the job: kinds 0 and 1 each record a play
 * event with a fixed label, and any other kind reapplies the saved voice and input-type settings
 * to the BgsSdk.
 */
package com.lormevio.qygf.ui.act;

import com.nortetec.commonplaysdk.BgsSdk;
import com.lormevio.qygf.utils.ext.PhoneInstanceExtKt;
import com.lormevio.qygf.utils.helper.PhoneConfigHelper;

public final class PhonePlayErrorTask implements Runnable {
    public final PhonePlayBdActivity activity;
    public final int kind;

    public PhonePlayErrorTask(PhonePlayBdActivity phonePlayBdActivity, int kind) {
        this.kind = kind;
        this.activity = phonePlayBdActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PhonePlayBdActivity phonePlayBdActivity = this.activity;
        switch (kind) {
            case 0:
                PhoneInstanceExtKt.trackPlayEvent(phonePlayBdActivity, "重连信息");
                return;
            case 1:
                PhoneInstanceExtKt.trackPlayEvent(phonePlayBdActivity, "结束播放");
                return;
            default:
                try {
                    // The voice setting decides whether audio is resumed or paused.
                    boolean voiceEnabled = PhoneConfigHelper.INSTANCE.isSettingEnabled("params_phone_config_voice");
                    BgsSdk bgsSdk = phonePlayBdActivity.bgsSdk;
                    // Each SDK call is skipped while bgsSdk is null.
                    if (bgsSdk != null) {
                        bgsSdk.audioPauseOrResume(voiceEnabled);
                    }
                    // The input-type setting defaults to false, so with nothing saved the remote
                    // keyboard is set active.
                    boolean keyboardActive = !PhoneConfigHelper.INSTANCE.getBooleanSetting("params_phone_config_input_type", false);
                    BgsSdk keyboardBgsSdk = phonePlayBdActivity.bgsSdk;
                    if (keyboardBgsSdk != null) {
                        keyboardBgsSdk.setRemoteKeyboardActive(keyboardActive);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
