/*
 * Observes a setLocalDescription call for the SessionDescription given at construction; once the
 * set succeeds, its SDP text is passed to the clientRef listener as answerSdp, while creation
 * callbacks and set failures are only logged.
 */
package com.garritor;

import com.smart.log.SmartLog;
import com.smart.webrtc.SdkHandlerException;
import com.smart.webrtc.SdpObserver;
import com.smart.webrtc.SessionDescription;

import java.lang.ref.Reference;

public final class SdpSetLocalObserver implements SdpObserver {
    /**
     * Read by onSetSuccess for the SDP text it forwards.
     */
    public final SessionDescription description;

    public SdpSetLocalObserver(SessionDescription description) {
        this.description = description;
    }

    @Override
    public final void onCreateFailure(String s) {
        SmartLog.i("WebRtcClient", "createAnswer setLocalDescription onCreateFailure " + s);
    }

    @Override
    public final void onCreateSuccess(SessionDescription sessionDescription) {
        SmartLog.i("WebRtcClient", "createAnswer setLocalDescription onCreateSuccess");
    }

    @Override
    public final void onSetFailure(String s) {
        SmartLog.i("WebRtcClient", "createAnswer onSetFailure setLocalDescription onSetFailure " + s);
    }

    @Override
    public final void onSetSuccess() {
        try {
            SmartLog.i("WebRtcClient", "createAnswer setLocalDescription onSetSuccess");
            Reference clientRef = WebRtcClient2.clientRef;
            StatReflection listener;
            // With clientRef null or its referent cleared, the success is only logged; any
            // exception goes to sWebrtcException when that handler is set.
            if (clientRef != null && (listener = (StatReflection) clientRef.get()) != null) {
                String sdp = this.description.description;
                ((WebRtcDataSource) listener).handleWebrtcMessage("answerSdp", sdp);
                return;
            }
        } catch (Exception e) {
            SdkHandlerException.WebrtcException sWebrtcException = SdkHandlerException.sWebrtcException;
            if (sWebrtcException != null) {
                sWebrtcException.jniCallJavaException(e, "WebRtcClient.peerConnection.setLocalDescription.onSetSuccess");
            }
        }
    }
}
