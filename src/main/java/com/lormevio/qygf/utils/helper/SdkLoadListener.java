package com.lormevio.qygf.utils.helper;

import com.smart.sdk.SdkLoadCallback;

/**
 * SDK 加载回调，缓存加载结果与错误码。
 */
public final class SdkLoadListener implements SdkLoadCallback {
    /** The last load result: whether the SDK loaded, and the code of the last failure. */
    public static volatile boolean loaded;
    public static volatile int loadErrorCode;

    /**
     * 记录初始化成功状态。
     */
    @Override
    public final void onLoadSuccess() {
        loaded = true;
    }

    /**
     * 记录初始化失败的错误码。
     */
    @Override
    public final void onLoadFail(final int errorCode, final String msg) {
        // A failure only stores the code. It never resets a success flag set earlier.
        loadErrorCode = errorCode;
    }
}
