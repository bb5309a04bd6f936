package com.nortetec.commonplaysdk;

/**
 * Events of a played cloud phone or game. Every method has an empty default, so an app overrides
 * only what it needs.
 */
public abstract class BgsSdkCallback {
    public void onInitSuccess() {
    }

    public void onInitFail(int errorCode, String errorString) {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFail(int errorCode, String errorString) {
    }

    public void onDisconnected(int errorCode) {
    }

    public void onReconnecting(int retryCount) {
    }

    public void onStopped() {
    }

    public void onRenderedFirstFrame(int width, int height) {
    }

    /** The stream's play info (delay, fps, bitrate) as JSON. */
    public void onPlayInfo(String json) {
    }

    /** The lines the device can be reached by, as {"default":1,"cmccLine":0,...}. */
    public void onBackupServer(String lineInfo) {
    }

    /** Text the cloud phone put on its clipboard. */
    public void onOutputClipper(String text) {
    }

    public void onRequestPermission(String permission) {
    }

    public void onSensorInput(int sensorType, int value, String msg) {
    }

    public void onTransparentMsg(int msgType, String data, String account) {
    }
}
