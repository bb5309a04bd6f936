package com.nortetec.commonplaysdk;

import java.util.List;
import java.util.Map;

/**
 * Events of a group control session. Instance lists carry maps with instanceCode, serverToken
 * (outside MCI mode), errorCode and errorMsg, or connType and state for the instance queries.
 */
public interface MultiSdkCallback {
    void onInit();

    void onBindResult(List<Map<String, Object>> multiInstance);

    void onConnectSuccess(List<Map<String, Object>> multiInstance);

    void onConnectFail(List<Map<String, Object>> multiInstance);

    void onDisconnect(List<Map<String, Object>> multiInstance);

    void onCurrInstanceList(List<Map<String, Object>> multiInstance);

    void onError(int code, String info);

    /** A still of a controlled instance, when the session sends them. */
    void onSlaveFrame(String instanceCode, String phoneCode, byte[] imageData, int format, int length);

    void onStoped();
}
