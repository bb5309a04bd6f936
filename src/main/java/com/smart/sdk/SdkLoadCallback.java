package com.smart.sdk;

/**
 * Result of loading the SDK at application start.
 */
public interface SdkLoadCallback {
    void onLoadSuccess();

    void onLoadFail(int errorCode, String msg);
}
