package com.smart.sdk;

import android.view.MotionEvent;

import com.smart.api.NetLine;

import java.util.List;

/**
 * Events of one cloud phone session, delivered to the app. Every method does nothing by default,
 * so a screen overrides only what it shows.
 */
public abstract class SdkCallback {
    public void onInitSuccess() {
    }

    public void onInitFail(int code, String msg) {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFail(int code, String msg) {
    }

    public void onDisconnect(int code) {
    }

    public void onReconnect(int code) {
    }

    public void onStop() {
    }

    public void onFirstFrame(int width, int height) {
    }

    public void onChangeResolution(int width, int height) {
    }

    public void onPhoneRotation(int orientation) {
    }

    public void setRotationRes(int errorCode) {
    }

    public void onDelayTime(int delay) {
    }

    public void onInfo(String info) {
    }

    public void onOutCopy(String content) {
    }

    public void onTransMsg(String id, String msg) {
    }

    public void onSendTransMsgRes(String msg) {
    }

    public void onSensor(int type, int value) {
    }

    public void onRequestPermission(String permission) {
    }

    public void onCloudNotify(int code, String msg) {
    }

    public void onProgress(int progress) {
    }

    public void onAccessKeyExp(int code, String msg) {
    }

    public void onChangeNetwork(String networkState) {
    }

    public void onNetworkConfig(List<NetLine> networkLineList) {
    }

    public void onNetworkChangeError(int code) {
    }

    public void onAutoControlQuality(int width, int height, int fps, int bitrate) {
    }

    public void onApplyCtrl(String applyUserId) {
    }

    public void onApplyCtrlAnswer(String applyUserId, boolean accept) {
    }

    public void onCtrlError(int msgType, String msg) {
    }

    public void onPictureSuccess(String url) {
    }

    public void onPictureFail(int code, String msg) {
    }

    public void onTouch(int touchType, int pointCount, int[] xs, int[] ys, float[] pressures,
                        int width, int height, MotionEvent event, long time) {
    }
}
