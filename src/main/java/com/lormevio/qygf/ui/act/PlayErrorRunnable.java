/*
 * Runnable that hands a master-switch failure to a playback activity. It builds one message from
 * code and message and picks the concrete activity type by kind.
 */
package com.lormevio.qygf.ui.act;

import com.lormevio.qygf.basic.act.BasicPhonePlayActivity;

/** 主控切换失败时在 UI 线程通知播放页面。 */
public final class PlayErrorRunnable implements Runnable {
    private final int code;
    private final int kind; // 0=PhonePlayBdActivity, 其他=PhonePlayYsActivity
    private final com.lormevio.qygf.basic.act.BasicPhonePlayActivity activity;
    private final String message;

    public PlayErrorRunnable(com.lormevio.qygf.basic.act.BasicPhonePlayActivity activity, int code, String message, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        String msg = message;
        // Kind 0 casts to PhonePlayBdActivity and any other value to PhonePlayYsActivity. A
        // mismatched activity throws ClassCastException. Example: code 400104 with a null message
        // gives 主控切换失败[400104-].
        if (kind != 0) {
            PhonePlayYsActivity act = (PhonePlayYsActivity) activity;
            act.onMasterSwitchFailed("主控切换失败[" + code + '-' + (msg != null ? msg : "") + ']');
            return;
        }
        PhonePlayBdActivity act = (PhonePlayBdActivity) activity;
        act.onMasterSwitchFailed("主控切换失败[" + code + '-' + (msg != null ? msg : "") + ']');
    }
}
