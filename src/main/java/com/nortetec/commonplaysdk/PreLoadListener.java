package com.nortetec.commonplaysdk;

/**
 * Told the result of the play SDK's preload: code 0 when the native library and runtime are
 * ready, otherwise the error code and message.
 */
public interface PreLoadListener {
    void onLoad(int code, String msg);
}
