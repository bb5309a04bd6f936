// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// a data channel opened by the remote peer (the stand-in peer opens none).
package com.smart.webrtc;

public class DataChannel {
}
