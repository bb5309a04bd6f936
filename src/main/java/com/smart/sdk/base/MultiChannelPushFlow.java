package com.smart.sdk.base;

/**
 * Key input pushed from the local view to every controlled channel.
 */
public interface MultiChannelPushFlow {
    void onKeyChange(int type, int code);
}
