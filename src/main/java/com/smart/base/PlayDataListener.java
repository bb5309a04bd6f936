package com.smart.base;

import android.view.MotionEvent;

import com.smart.play.BasePlayer;

/**
 * What a stream data source and its player report while playing. The player manager implements
 * it and turns the events into the SDK's own callbacks. Every method does nothing by default.
 */
public abstract class PlayDataListener implements BasePlayer.OnVideoSizeChangedListener,
        BasePlayer.OnPlayerErrorListener {

    public void onConnected() {}

    /** The stream broke; notify says whether the owner should be told. */
    public void onDisconnected(boolean notify, int errCode, String msg) {}

    /** The WebRTC stream failed; same as onDisconnected. */
    public void onError(boolean notify, int errCode, String msg) {
        onDisconnected(notify, errCode, msg);
    }

    /** The player failed with a code. */
    public void onPlayError(boolean notify, int errCode) {
        onDisconnected(notify, errCode, "");
    }

    public void onPlayResult(boolean success, int code) {}
    public void onReconnect(int type, int count) {}
    public void onReconnectAttempt(int count) {}
    public void onReconnectTimeout() {}
    public void onPreempted() {}
    public void onOfferResult(int result) {}
    public void onPlayInfo(String info) {}
    public void onNetInfo(String info) {}
    public void onNetDelay(int delay) {}
    public void onExtraInfo(String info) {}
    public void onNotice(String notice) {}
    public void onStatusReport(int status) {}
    public void onEvent(int type, int value) {}
    public void onConnectionEvent(int event, int value) {}
    public void onCallBack(int type, String msg) {}
    public void onMessage(int type, String msg, String service) {}
    public void onMessageV2(int type, String msg, String service) {}
    public void onTransferMessage(String msg) {}
    public void onInputCursor(int code) {}
    public void onRotationChanged(int rotation) {}
    public void onSensorInputOn() {}
    public void onApplyControl(String applyUserId) {}
    public void onApplyControlAnswer(String applyUserId, boolean accept) {}
    public void onNoOpsTimeout(int type, long time) {}
    public void onVideoSizeChanged(int width, int height) {}
    public void onFirstFrame(VideoFrame frame, int width, int height) {}
    public void onTouchSent(int action, int type, int count, int[] xs, int[] ys, float[] pressures, int[] size,
                            MotionEvent event) {}

    @Override
    public void onVideoSize(BasePlayer player, int width, int height) {}

    @Override
    public void onVideoSizeChanged(BasePlayer player, int width, int height) {}

    @Override
    public void onFirstFrame(BasePlayer player, int width, int height) {}

    @Override
    public void onOrientationChanged(BasePlayer player, int orientation) {}

    @Override
    public void onRotationChanged(BasePlayer player, int rotation) {}

    @Override
    public void onError(BasePlayer player, int errCode, String msg) {}
}
