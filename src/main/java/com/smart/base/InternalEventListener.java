package com.smart.base;

/**
 * Inner events of a stream session that the player manager turns into SDK callbacks and reports.
 */
public interface InternalEventListener {
    void onError(int errorCode);

    void onErrorCode(int errorCode);

    void onEvent(String key, String value);

    void onChangeEvent(String key, String value);

    void onCodecType(String codecType);

    void onMimeChanged(String mime);
}
