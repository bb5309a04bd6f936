package com.smart.base;

import android.view.MotionEvent;

/**
 * Session events the player manager hands to its owner (the SDK front). Every method does
 * nothing by default.
 */
public abstract class DataSourceListener {
    public void onConnect() {}
    public void onDisconnect(boolean isReconnect, int errCode) {}
    public void onDisconnectWithMsg(boolean useWebRtc, int errCode, String errMsg) {}
    public void onDisconnectCode(int errCode) {}
    public void onReconnect(int count) {}
    public void onStreamingProtocolChange(int newProtocolMode) {}
    public void onChangeNetwork(String networkState) {}
    public void onSensorData(int sensorType, int sensorAction) {}
    public void onPhoneRotation(int phoneAngle) {}
    public void setRotationRes(int errorCode) {}
    public void onCameraOpen() {}
    public void onOutCopy(String outCopyData) {}
    public void onRequestPermission(String permission) {}
    public void onInputCursor(int code) {}
    public void onTransMsgRes(int errorCode, String msg, String serviceMsg) {}
    public void onTransMsg(int errorCode, String msg, String serviceMsg) {}
    public void onInfo(String sdkInfo) {}
    public void onDelayTime(int time) {}
    public void onChangeResolution(int width, int height) {}
    public void onRenderFirstFrame(VideoFrame videoFrame, int width, int height) {}
    public void onStreamTimeout(int type, long time) {}
    public void onFrameResolutionChange(VideoFrame videoFrame, int width, int height) {}
    public void onFramePhoneRotation(VideoFrame videoFrame, int phoneAngle) {}
    public void onApplyCtrl(String applyUserId) {}
    public void onApply() {}
    public void onApplyCtrlAnswer(String applyUserId, boolean accept) {}
    public void onPlayError(VideoFrame videoFrame, int errorCode, String failMsg) {}
    public void onCloudNotify(int notifyCode, String message) {}
    public void onTouch(int touchAction, int touchType, int pointCount, int[] xs, int[] ys, float[] pressures,
                        int[] size, MotionEvent event) {}
    public void onAccessKeyExp() {}
}
