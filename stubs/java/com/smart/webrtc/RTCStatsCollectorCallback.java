// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// receives a stats report of the connection.
package com.smart.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
