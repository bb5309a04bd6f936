/*
 * Base listener in which every callback has an empty body, so a subclass overrides only the events
 * it needs and all others are ignored. It holds no state and declares no abstract methods, so it
 * can be subclassed with no overrides at all.
 */
package com.nortetec.coresdk;

import java.util.List;

public abstract class CoreSdkCallback {
    public void onBackupServer(String str) {
    }

    public void onCameraOpen(boolean z) {
    }

    public void onCloudAppEvent(int i, int i2) {
    }

    public void onCloudNotify(int i, String str) {
    }

    public void onConnected() {
    }

    public void onControlAuthChangeNotify(int i) {
    }

    public void onControlQueryAuthReq(int i) {
    }

    public void onControlTime(int i) {
    }

    public void onControlUserCount(int i) {
    }

    public void onControlVideo(int i, int i2) {
    }

    public void onCopyToRemoteRes(int i) {
    }

    public void onDecodeVideoType(int i) {
    }

    /**
     * Receives only the code, and is reached either directly or through the two-argument overload
     * below.
     */
    public void onDisconnected(int i) {
    }

    /**
     * Drops the string and forwards the code to onDisconnected(int), so a subclass that overrides
     * only the one-argument form still hears both calls. Overriding this form without calling
     * super stops that forwarding.
     */
    public void onDisconnected(int i, String str) {
        onDisconnected(i);
    }

    public void onGameScreenshots(String str, byte[] bArr) {
    }

    public void onGameVideo(String str, String str2, int i) {
    }

    public void onInit(int i, String str) {
    }

    public void onKeyboardType(int i) {
    }

    public void onNavBarState(int i) {
    }

    public void onOutputBright(float f) {
    }

    public void onOutputClipper(String str) {
    }

    public void onPlayInfo(String str) {
    }

    public void onReconnecting(int i) {
    }

    public void onRemoteKeyboardActive(boolean z) {
    }

    public void onRenderedFirstFrame(int i, int i2) {
    }

    public void onRequestPermission(String str) {
    }

    public void onScreenRotation(int i) {
    }

    public void onScreenSharing(boolean z, boolean z2) {
    }

    public void onScriptRunNotify(int i, String str) {
    }

    public void onSensorControlPermissionChanged(int i, boolean z) {
    }

    public void onSensorControlResult(int i, int i2) {
    }

    public void onSensorInput(int i, int i2, String str) {
    }

    public void onStreamingProtocol(int i) {
    }

    public void onSupportMsgEncryptTypes(List<Integer> list) {
    }

    public void onTelphoneCall(String str) {
    }

    public void onTransparentMsg(int i, String str, String str2) {
    }

    public void onTransparentMsgFail(int i, String str, String str2) {
    }

    public void onVideoSizeChanged(int i, int i2) {
    }
}
