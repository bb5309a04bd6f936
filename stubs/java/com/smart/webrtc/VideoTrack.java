// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// a remote video track feeding its sinks. The stand-in peer delivers frames of the negotiated
// size to the sinks while the track is enabled.
package com.smart.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack {
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();
    private volatile boolean enabled = true;

    public void addSink(VideoSink sink) {
        if (sink != null) sinks.addIfAbsent(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public boolean enabled() {
        return enabled;
    }

    /** Used by the stand-in peer to hand a frame to the sinks. */
    void deliver(int width, int height, int rotation) {
        if (!enabled) return;
        for (VideoSink s : sinks) {
            s.onFrame(width, height, rotation);
        }
    }
}
