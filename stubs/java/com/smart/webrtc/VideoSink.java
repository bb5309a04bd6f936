// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// where a video track delivers its frames (a renderer).
package com.smart.webrtc;

public interface VideoSink {
    /** A frame of the given size and rotation arrived. */
    void onFrame(int width, int height, int rotation);
}
