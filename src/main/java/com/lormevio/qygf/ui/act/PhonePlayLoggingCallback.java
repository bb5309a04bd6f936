/*
 * Handles events for a single-instance BgsSdk session on PhonePlayBdActivity, with no
 * current-instance check. Connect failure, disconnect and init failure show a toast and finish the
 * activity. Init success starts the phone named by code. The remaining events either call activity
 * methods directly, post tasks to the UI thread, or only record a tracking event.
 */
package com.lormevio.qygf.ui.act;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.nortetec.commonplaysdk.BgsSdk;
import com.nortetec.commonplaysdk.BgsSdkCallback;
import com.lormevio.qygf.bean.PhonePlayInfoRf;
import com.lormevio.qygf.utils.AppUtils;
import com.lormevio.qygf.utils.GsonUtils;
import com.lormevio.qygf.utils.ext.CommonExtKt;
import com.lormevio.qygf.utils.ext.PhoneInstanceExtKt;

/**
 * 单实例 BgsSdk 的播放回调。
 */
public final class PhonePlayLoggingCallback extends BgsSdkCallback {

    private final PhonePlayBdActivity activity;

    /**
     * Instance code passed to startPhone once init succeeds.
     */
    private final String code;

    public PhonePlayLoggingCallback(PhonePlayBdActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onBackupServer(String reason) {
        super.onBackupServer(reason);
        // This single-instance path uses PhonePlayTask mode 5, where the multi-instance callback
        // uses mode 2.
        activity.runOnUiThread(new PhonePlayTask(activity, reason, 5));
    }

    @Override
    public final void onConnectFail(int errorCode, String errorString) {
        AppUtils.showToast("连接失败[" + errorCode + "-" + errorString + "]");
        // The toast shows the raw errorString, while onConnectFailed receives the value c_2.H
        // returns for it. finish runs last.
        String reason = com.bumptech.glide.c_2.H(errorString);
        activity.onConnectFailed(errorCode, reason);
        activity.finish();
    }

    @Override
    public final void onConnectSuccess() {
    }

    @Override
    public final void onDisconnected(int errorCode) {
        super.onDisconnected(errorCode);
        // Example: 196613 shows the fixed text 连接断开[云手机在其他设备连接], while code 5 shows 连接断开[5].
        // onPlayError always gets the raw code.
        String reason = errorCode == 196613 ? "云手机在其他设备连接" : String.valueOf(errorCode);
        AppUtils.showToast("连接断开[" + reason + ']');
        activity.onPlayError(errorCode);
        activity.finish();
    }

    @Override
    public final void onInitFail(int errorCode, String errorString) {
        AppUtils.showToast("初始化失败[" + errorCode + "-" + errorString + "]");
        activity.finish();
    }

    @Override
    public final void onInitSuccess() {
        // The play-state flag is cleared first. startPhone runs only when the activity's bgsSdk
        // field is set, so a null field ends init without starting the phone.
        activity.onPlayStateChanged(false);
        Log.d("PhonePlayBdActivityTag", "onInitSuccess startPhone code = " + activity.getCurrentInstanceCode() + ' ');
        BgsSdk sdk = activity.bgsSdk;
        if (sdk != null) sdk.startPhone(code);
    }

    @Override
    public final void onOutputClipper(String content) {
        super.onOutputClipper(content);
        try {
            // Null or empty content is ignored. Any exception from the clipboard copy is printed
            // and not rethrown.
            if (content == null || content.length() == 0) return;
            CommonExtKt.copyToClipboard(activity, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPlayInfo(String data) {
        super.onPlayInfo(data);
        if (data == null || data.length() == 0) return;
        try {
            PhonePlayInfoRf it = (PhonePlayInfoRf)
                GsonUtils.gson.fromJson(data, new TypeToken<PhonePlayInfoRf>() {}.getType());
            // A parse exception is printed and nothing is posted. Parsed info goes to
            // PhonePlayDelayTask mode 1, where the multi-instance callback uses mode 0.
            activity.runOnUiThread(new PhonePlayDelayTask(activity, it, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onReconnecting(int retryCount) {
        super.onReconnecting(retryCount);
        // Reconnect attempts only record a tracking event, and the retry count is unused.
        PhoneInstanceExtKt.trackPlayEvent(activity, "重连信息");
    }

    @Override
    public final void onRenderedFirstFrame(int height, int width) {
        super.onRenderedFirstFrame(height, width);
        activity.onFirstFrameReport();
        // The first-frame report runs immediately, and PhonePlayErrorTask mode 2 runs on
        // mainHandler2 100 ms later.
        activity.mainHandler2.postDelayed(new PhonePlayErrorTask(activity, 2), 100L);
    }

    @Override
    public final void onRequestPermission(String permission) {
        super.onRequestPermission(permission);
        activity.requestPermission(permission);
    }

    @Override
    public final void onSensorInput(int operation, int value1, String value2) {
        super.onSensorInput(operation, value1, value2);
        // 传感器操作码 202/204/213 分别对应输入类型 1/4/9，其余忽略
        int inputType;
        if (operation == 202) {
            inputType = 1;
        } else if (operation == 204) {
            inputType = 4;
        } else if (operation != 213) {
            return;
        } else {
            inputType = 9;
        }
        // Example: operation 204 with value1 3 and a null value2 ends as updateSensorListener(4,
        // 3, "").
        if (value2 == null) value2 = "";
        activity.updateSensorListener(inputType, value1, value2);
    }

    @Override
    public final void onStopped() {
        PhoneInstanceExtKt.trackPlayEvent(activity, "结束播放");
    }

    @Override
    public final void onTransparentMsg(int index, String data, String account) {
        super.onTransparentMsg(index, data, account);
        Thread.currentThread().getName();
        // Null data is dropped, but an empty string is still delivered, to PhonePlayTask mode 4
        // with the data first.
        if (data == null) return;
        activity.runOnUiThread(new PhonePlayTask(data, activity, 4));
    }
}
