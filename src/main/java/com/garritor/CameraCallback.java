/*
 * Listener for size and rotation changes, configuration with two byte arrays, typed frames, binary
 * and text messages, status, failure and close; onFrameData and onBinary may throw OpusException.
 */
package com.garritor;

import app.color.OpusException;

public interface CameraCallback {
    void onSizeChanged(int width, int height, int rotation);

    void onConfigured(int width, int height, int rotation, byte[] data1, byte[] data2);

    void onFrameData(int type, int size, byte[] data) throws OpusException;

    void onFailure(Exception exception, String msg);

    void onMessage(String msg);

    void onBinary(byte[] data) throws OpusException;

    void onStatus(String msg);

    void onClosed(String msg);
}
