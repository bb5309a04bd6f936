// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// counters of the native video decoder: frames decoded and the time spent, read and reset by
// the stats reporter.
package com.smart.webrtc;

public class VideoDecoderWrapper {
    public static volatile long sDecodeNum;
    public static volatile long sDecodeTimeMs;
}
