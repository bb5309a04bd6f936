// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// the receiver of one remote track.
package com.smart.webrtc;

public class RtpReceiver {
}
