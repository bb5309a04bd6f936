package com.garritor;

import com.smart.log.SmartLog;
import com.smart.webrtc.MediaConstraints;
import com.smart.webrtc.SdkHandlerException;
import com.smart.webrtc.SdpObserver;
import com.smart.webrtc.SessionDescription;

/**
 * Follows the server's offer: once it is applied the answer is created, and the answer is then
 * applied locally (SdpSetLocalObserver sends it to the server).
 */
public final class SdpObserver2 implements SdpObserver {
    private final WebRtcClient2 client;

    public SdpObserver2(WebRtcClient2 client) {
        this.client = client;
    }

    @Override
    public void onSetSuccess() {
        if (client.peerConnection != null && !client.disposed) {
            MediaConstraints constraints = new MediaConstraints();
            constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
            constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
            client.peerConnection.createAnswer(this, constraints);
        }
    }

    @Override
    public void onCreateSuccess(SessionDescription sdp) {
        try {
            if (client.peerConnection != null && !client.disposed) {
                client.peerConnection.setLocalDescription(new SdpSetLocalObserver(sdp), sdp);
            }
        } catch (Exception e) {
            SdkHandlerException.WebrtcException hook = SdkHandlerException.sWebrtcException;
            if (hook != null) hook.jniCallJavaException(e, "WebRtcClient.createAnswer.onCreateSuccess");
        }
    }

    @Override
    public void onCreateFailure(String error) {
        SmartLog.e("WebRtcClient", "createAnswer failed: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        SmartLog.e("WebRtcClient", "setRemoteDescription failed: " + error);
    }
}
