/*
 * Relays playback events from one MultiSdk instance to PhonePlayBdActivity. Every handler that
 * acts first calls isActiveSdk(sdk) and drops the event once this sdk is no longer the activity's
 * current one, so a replaced session cannot change the screen. Connect failure, init failure and
 * disconnect go through postToUi with a display message and a task. Other events are wrapped in
 * task objects, each given a mode number, and queued with runOnUiThread.
 */
package com.lormevio.qygf.ui.act;

import com.google.gson.reflect.TypeToken;
import com.nortetec.commonplaysdk.BgsSdkCallback;
import com.nortetec.commonplaysdk.MultiSdk;
import com.lormevio.qygf.bean.PhonePlayInfoRf;
import com.lormevio.qygf.utils.GsonUtils;

/**
 * MultiSdk 实例的播放回调，仅在该 sdk 仍是当前实例时处理事件。
 */
public final class PhonePlayCallback extends BgsSdkCallback {

    private final PhonePlayBdActivity activity;

    /**
     * The instance this callback was built for, compared with the activity's current sdk on each
     * event.
     */
    private final MultiSdk sdk;

    public PhonePlayCallback(PhonePlayBdActivity activity, MultiSdk sdk) {
        this.activity = activity;
        this.sdk = sdk;
    }

    @Override
    public final void onBackupServer(String reason) {
        super.onBackupServer(reason);
        if (!activity.isActiveSdk(sdk)) {
            return;
        }
        // PhonePlayTask's last argument picks its action. It is 2 here, 3 for clipboard text, 1
        // for permission requests and 0 for transparent messages, where the data string comes
        // first.
        activity.runOnUiThread(new PhonePlayTask(activity, reason, 2));
    }

    @Override
    public final void onConnectFail(int errorCode, String errorString) {
        if (!activity.isActiveSdk(sdk)) {
            return;
        }
        // A null errorString becomes empty, so code 7 with null text shows 连接失败[7-].
        // ConnectFailedTask gets mode 0 here, while init failures use mode 1.
        activity.postToUi("连接失败[" + errorCode + '-' + (errorString == null ? "" : errorString) + ']',
            new ConnectFailedTask(errorCode, 0, activity, errorString));
    }

    @Override
    public final void onConnectSuccess() {
        activity.isActiveSdk(sdk);
    }

    @Override
    public final void onDisconnected(int errorCode) {
        super.onDisconnected(errorCode);
        if (!activity.isActiveSdk(sdk)) {
            return;
        }
        activity.postToUi("连接断开[" + errorCode + "]", new PhoneDisconnectTask(activity, errorCode));
    }

    @Override
    public final void onInitFail(int errorCode, String errorString) {
        if (!activity.isActiveSdk(sdk)) {
            return;
        }
        activity.postToUi("初始化失败[" + errorCode + '-' + (errorString == null ? "" : errorString) + ']',
            new ConnectFailedTask(errorCode, 1, activity, errorString));
    }

    @Override
    public final void onInitSuccess() {
        if (!activity.isActiveSdk(sdk)) {
            return;
        }
        // PhonePlayResumeTask also receives the sdk. Mode 1 follows init success and mode 2
        // follows the first rendered frame.
        activity.runOnUiThread(new PhonePlayResumeTask(activity, sdk, 1));
    }

    @Override
    public final void onOutputClipper(String text) {
        super.onOutputClipper(text);
        if (activity.isActiveSdk(sdk) && text != null && text.length() != 0) {
            activity.runOnUiThread(new PhonePlayTask(activity, text, 3));
        }
    }

    @Override
    public final void onPlayInfo(String json) {
        super.onPlayInfo(json);
        // Null or empty JSON is skipped before parsing, so no task is posted for it.
        if (activity.isActiveSdk(sdk) && json != null && json.length() != 0) {
            PhonePlayInfoRf playInfo;
            try {
                // Any Throwable from Gson, such as malformed JSON, ends the call with no UI update
                // and nothing logged.
                playInfo = (PhonePlayInfoRf)
                    GsonUtils.gson.fromJson(json, new TypeToken<PhonePlayInfoRf>() {}.getType());
            } catch (Throwable e) {
                // 解析失败时忽略
                return;
            }
            activity.runOnUiThread(new PhonePlayDelayTask(activity, playInfo, 0));
        }
    }

    @Override
    public final void onReconnecting(int times) {
        super.onReconnecting(times);
        if (!activity.isActiveSdk(sdk)) {
            return;
        }
        // Each reconnect attempt posts PhonePlayErrorTask mode 0; the retry count itself is not
        // passed on.
        activity.runOnUiThread(new PhonePlayErrorTask(activity, 0));
    }

    @Override
    public final void onRenderedFirstFrame(int width, int height) {
        super.onRenderedFirstFrame(width, height);
        if (!activity.isActiveSdk(sdk)) {
            return;
        }
        activity.runOnUiThread(new PhonePlayResumeTask(activity, sdk, 2));
    }

    @Override
    public final void onRequestPermission(String permission) {
        super.onRequestPermission(permission);
        if (!activity.isActiveSdk(sdk)) {
            return;
        }
        activity.runOnUiThread(new PhonePlayTask(activity, permission, 1));
    }

    @Override
    public final void onSensorInput(int operation, int value1, String value2) {
        super.onSensorInput(operation, value1, value2);
        if (!activity.isActiveSdk(sdk)) {
            return;
        }
        // 传感器操作码 202/204/213 分别对应输入类型 1/4/9，其余忽略
        int inputType;
        if (operation == 202) inputType = 1;
        else if (operation == 204) inputType = 4;
        else if (operation != 213) return;
        else inputType = 9;
        // value1 and value2 are passed through unchanged, so value2 may still be null here.
        activity.runOnUiThread(new PhoneSensorTask(inputType, value1, activity, value2));
    }

    @Override
    public final void onStopped() {
        activity.isActiveSdk(sdk);
    }

    @Override
    public final void onTransparentMsg(int msgType, String data, String param) {
        super.onTransparentMsg(msgType, data, param);
        // Null data is dropped, but an empty string is still delivered.
        if (!activity.isActiveSdk(sdk) || data == null) {
            return;
        }
        activity.runOnUiThread(new PhonePlayTask(data, activity, 0));
    }
}
