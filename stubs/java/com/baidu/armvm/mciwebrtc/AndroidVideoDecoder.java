// Stand-in for the WebRTC library's AndroidVideoDecoder (org.webrtc, shipped in the play SDK
// under com.baidu.armvm.mciwebrtc): the MediaCodec decoder of the peer-connection stream. Only
// its switch for the per-frame evaluation log is used here; the stand-in decodes nothing.
package com.baidu.armvm.mciwebrtc;

public class AndroidVideoDecoder {
    /** Whether each decoded frame's timing is logged for the quality evaluation. */
    public static volatile boolean sAllowPrintEvaLog = false;

    private AndroidVideoDecoder() {
    }
}
