/*
 * No-argument callback that reports a failed connection to PhonePlayBdActivity with the stored
 * code and message. Kind 0, kind 1 and every other kind take the same steps, so kind does not
 * change the result.
 */
package com.lormevio.qygf.ui.act;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ConnectFailedTask implements Function0 {
    public final String message;
    public final PhonePlayBdActivity activity;
    public final int code;
    public final int kind;

    public ConnectFailedTask(int code, int kind, PhonePlayBdActivity phonePlayBdActivity, String message) {
        this.kind = kind;
        this.activity = phonePlayBdActivity;
        this.code = code;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        int kind = this.kind;
        int code = this.code;
        String message = this.message;
        PhonePlayBdActivity phonePlayBdActivity = this.activity;
        switch (kind) {
            case 0:
                unit = Unit.INSTANCE;
                // A null message becomes the empty string, so onConnectFailed always gets non-null
                // text.
                if (message == null) {
                    message = "";
                }
                phonePlayBdActivity.onConnectFailed(code, message);
                return unit;
            case 1:
                unit = Unit.INSTANCE;
                if (message == null) {
                    message = "";
                }
                phonePlayBdActivity.onConnectFailed(code, message);
                return unit;
            default:
                unit = Unit.INSTANCE;
                if (message == null) {
                    message = "";
                }
                phonePlayBdActivity.onConnectFailed(code, message);
                return unit;
        }
    }
}
