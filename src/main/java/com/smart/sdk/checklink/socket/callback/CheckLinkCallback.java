package com.smart.sdk.checklink.socket.callback;

import com.smart.sdk.checklink.bean.LinkType;

/**
 * What the app hears from a link check: each node's start, server info, result or error and end,
 * the end of all tests, and a failed check request. Each event does nothing unless overridden.
 */
public abstract class CheckLinkCallback {
    public void onStart(String instanceNo, String linkId, LinkType type) {
    }

    public void OnNetQualityMessage(String instanceNo, String linkId, LinkType type, String region, String serverIp, String serverPort) {
    }

    public void OnResult(String instanceNo, String linkId, LinkType type, float latency, float loss) {
    }

    public void OnNetQualityError(String instanceNo, String linkId, LinkType type, int errorCode, String region) {
    }

    public void onEnd(String instanceNo, String linkId, LinkType type) {
    }

    public void onEndAll() {
    }

    public void OnReqError(int errorCode) {
    }
}
