package com.smart.sdk.checklink.socket.callback;

import com.smart.sdk.checklink.bean.LinkType;

/**
 * What the app hears from a link check: each node's start, server info, result or error and end,
 * the end of all tests, and a failed check request.
 */
public interface CheckLinkCallback {
    void onStart(String instanceNo, String linkId, LinkType type);

    void OnNetQualityMessage(String instanceNo, String linkId, LinkType type, String region, String serverIp, String serverPort);

    void OnResult(String instanceNo, String linkId, LinkType type, float latency, float loss);

    void OnNetQualityError(String instanceNo, String linkId, LinkType type, int errorCode, String region);

    void onEnd(String instanceNo, String linkId, LinkType type);

    void onEndAll();

    void OnReqError(int errorCode);
}
