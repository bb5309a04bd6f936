// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// the hardware decoder; sAllowPrintEvaLog turns on its per-frame evaluation log.
package com.smart.webrtc;

public class AndroidVideoDecoder {
    public static volatile boolean sAllowPrintEvaLog;
}
