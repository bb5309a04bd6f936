package com.smart.sdk.checklink;

import com.smart.sdk.checklink.bean.LinkType;

/**
 * Progress of the node tests. The check helper implements the five abstract events; the
 * socket clients report through the others, which map onto them.
 */
public abstract class CheckLinkTaskCallback {
    public abstract void onStart(String instanceNo, String linkId, LinkType type);

    public abstract void onNetQualityMessage(String instanceNo, String linkId, LinkType type, String region,
                                             String serverIp, String serverPort);

    public abstract void onResult(String instanceNo, String linkId, LinkType type, float latency, float loss);

    public abstract void onNetQualityError(String instanceNo, String linkId, LinkType type, int errorCode, String region);

    public abstract void onEnd(String instanceNo, String linkId, LinkType type);

    /** A node answered the auth; region and address come with it. */
    public void onAuthSuccess(String instanceNo, String linkId, LinkType type, String region, String serverIp, String serverPort) {
        onNetQualityMessage(instanceNo, linkId, type, region, serverIp, serverPort);
    }

    public void onSuccess(String instanceNo, String linkId, LinkType type, String region, String serverIp, String serverPort) {
        onNetQualityMessage(instanceNo, linkId, type, region, serverIp, serverPort);
    }

    /** One probe round: latency ms and loss percent. */
    public void onProgress(String instanceNo, String linkId, LinkType type, float latency, float loss) {
        onResult(instanceNo, linkId, type, latency, loss);
    }

    public void onError(String instanceNo, String linkId, LinkType type, Integer errorCode, String message) {
        onNetQualityError(instanceNo, linkId, type, errorCode == null ? -1 : errorCode, message);
    }

    public void onFailure(String instanceNo, String linkId, LinkType type, int errorCode, String message) {
        onNetQualityError(instanceNo, linkId, type, errorCode, message);
    }

    public void onComplete(String instanceNo, String linkId, LinkType type) {
        onEnd(instanceNo, linkId, type);
    }

    public void onFinish(String instanceNo, String linkId, LinkType type) {
        onEnd(instanceNo, linkId, type);
    }
}
