package com.smart.sdk;

/**
 * Result of a one-off request made through the SDK.
 */
public interface CallBack {
    void success();

    void error(String msg);
}
