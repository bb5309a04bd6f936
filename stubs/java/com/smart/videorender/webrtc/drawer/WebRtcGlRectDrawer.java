// Stand-in for the SDK's GL drawer of WebRTC frames (a GlRectDrawer that draws OES/RGB/YUV
// textures as a full-view rectangle). The stand-in renderer draws nothing, so this only names the
// drawer handed to it.
package com.smart.videorender.webrtc.drawer;

public class WebRtcGlRectDrawer {
    public void release() {
    }
}
