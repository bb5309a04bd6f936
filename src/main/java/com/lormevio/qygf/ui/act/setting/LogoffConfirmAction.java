/*
 * Runs one of two logoff-confirmation steps as a no-argument Kotlin callback, chosen by the mode
 * fixed at construction. Mode 0 opens the bundled logoff agreement page in the shared web activity
 * under a fixed title. Any other mode moves on to the code-verification screen.
 */
package com.lormevio.qygf.ui.act.setting;

import android.content.Intent;

import com.lormevio.qygf.basic.BasicWebActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LogoffConfirmAction implements Function0<Object> {

    public final int mode;
    public final SettingLogoffConfirmActivity activity;

    public LogoffConfirmAction(SettingLogoffConfirmActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0 -> {
                int red = SettingLogoffConfirmActivity.ZERO;
                BasicWebActivity.Companion.launch(activity, "申请注销", "file:///android_asset/logoff_agreement.html");
                return Unit.INSTANCE;
            }
            default -> {
                int blue = SettingLogoffConfirmActivity.ZERO;
                Intent intent = new Intent(activity, SettingLogoffCodeVerifyActivity.class);
                activity.startActivity(intent);
                // Finishing after starting the next screen removes the confirm screen from the
                // back stack, so Back from verification does not land here again.
                activity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
