// Stand-in for the WebRTC library's EglBase (org.webrtc, shipped in the play SDK under
// com.baidu.armvm.mciwebrtc): an EGL context and surface a renderer draws with. The stand-in
// holds no EGL objects; it keeps the shared lock GL calls are made under and whether its surface
// is current, so the callers' detach-then-release order runs as with the real class.
package com.baidu.armvm.mciwebrtc;

public class EglBase {
    /** Every EGL/GL call on shared contexts is made while holding this lock. */
    public static final Object lock = new Object();

    private boolean current = true;
    private boolean hasSurface = true;

    public void detachCurrent() {
        current = false;
    }

    public void releaseSurface() {
        current = false;
        hasSurface = false;
    }

    public void release() {
        if (current) {
            throw new IllegalStateException("release() while the context is current");
        }
        hasSurface = false;
    }
}
