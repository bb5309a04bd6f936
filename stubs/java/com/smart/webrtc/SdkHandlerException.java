// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// the hook through which exceptions thrown inside native callbacks are reported.
package com.smart.webrtc;

public class SdkHandlerException {
    public interface WebrtcException {
        void jniCallJavaException(Exception e, String where);
    }

    public static volatile WebrtcException sWebrtcException;
}
