/*
 * Runnable for PhonePlayBdActivity whose kind chooses the job, and every kind first checks that
 * the given MultiSdk is still the activity's active one. Any kind other than 0 and 1 reports the
 * first frame and, 100 ms later, posts a kind 0 task with the same sdk. Kind 0 reapplies the voice
 * and input-type settings, and kind 1 reports the play state as false. In group control mode the
 * settings go to the main controller of the activity's multiSdk, otherwise to its bgsSdk.
 */
package com.lormevio.qygf.ui.act;

import com.nortetec.commonplaysdk.BgsSdk;
import com.nortetec.commonplaysdk.MultiSdk;
import com.nortetec.play.PlaySdkManager;
import com.lormevio.qygf.utils.helper.PhoneConfigHelper;

public final class PhonePlayResumeTask implements Runnable {
    public final MultiSdk sdk;
    public final PhonePlayBdActivity activity;
    public final int kind;

    public PhonePlayResumeTask(PhonePlayBdActivity phonePlayBdActivity, MultiSdk multiSdk, int kind) {
        this.kind = kind;
        this.activity = phonePlayBdActivity;
        this.sdk = multiSdk;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MultiSdk multiSdk = this.sdk;
        PhonePlayBdActivity phonePlayBdActivity = this.activity;
        switch (kind) {
            case 0: {
                int defaultResolution = PhonePlayBdActivity.DEFAULT_RESOLUTION_UNUSED;
                // If the activity no longer reports this sdk as active, nothing is applied.
                if (phonePlayBdActivity.isActiveSdk(multiSdk)) {
                    boolean voiceEnabled = PhoneConfigHelper.INSTANCE.isSettingEnabled("params_phone_config_voice");
                    if (phonePlayBdActivity.isGroupControlMode()) {
                        // Reads the activity's multiSdk field, not the sdk held by this task; when
                        // it or its main controller is null, the call is skipped.
                        MultiSdk groupSdk = phonePlayBdActivity.multiSdk;
                        PlaySdkManager mainCtrller = groupSdk != null ? groupSdk.getMainCtrller() : null;
                        if (mainCtrller != null) {
                            mainCtrller.audioPauseOrResume(voiceEnabled);
                        }
                    } else {
                        BgsSdk bgsSdk = phonePlayBdActivity.bgsSdk;
                        if (bgsSdk != null) {
                            bgsSdk.audioPauseOrResume(voiceEnabled);
                        }
                    }
                    // The input-type setting defaults to false, so with no saved value the remote
                    // keyboard is set active.
                    boolean keyboardActive = !PhoneConfigHelper.INSTANCE.getBooleanSetting("params_phone_config_input_type", false);
                    if (phonePlayBdActivity.isGroupControlMode()) {
                        MultiSdk keyboardGroupSdk = phonePlayBdActivity.multiSdk;
                        PlaySdkManager keyboardMainCtrller = keyboardGroupSdk != null ? keyboardGroupSdk.getMainCtrller() : null;
                        if (keyboardMainCtrller != null) {
                            keyboardMainCtrller.setRemoteKeyboardActive(keyboardActive);
                            return;
                        }
                        return;
                    }
                    BgsSdk keyboardBgsSdk = phonePlayBdActivity.bgsSdk;
                    if (keyboardBgsSdk != null) {
                        keyboardBgsSdk.setRemoteKeyboardActive(keyboardActive);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                int defaultResolution = PhonePlayBdActivity.DEFAULT_RESOLUTION_UNUSED;
                if (phonePlayBdActivity.isActiveSdk(multiSdk)) {
                    // The stopped state is reported only for the active sdk.
                    phonePlayBdActivity.onPlayStateChanged(false);
                    return;
                }
                return;
            }
            default: {
                int defaultResolution = PhonePlayBdActivity.DEFAULT_RESOLUTION_UNUSED;
                if (!phonePlayBdActivity.isActiveSdk(multiSdk)) {
                    return;
                }
                // The first-frame report comes first, and the settings follow 100 ms later through
                // kind 0, which checks again that the sdk is still active when it runs.
                phonePlayBdActivity.onFirstFrameReport();
                phonePlayBdActivity.mainHandler2.postDelayed(new PhonePlayResumeTask(phonePlayBdActivity, multiSdk, 0), 100L);
                return;
            }
        }
    }
}
