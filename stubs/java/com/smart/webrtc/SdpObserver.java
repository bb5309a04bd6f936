// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// results of creating and applying session descriptions.
package com.smart.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
