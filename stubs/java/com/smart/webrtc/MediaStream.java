// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// the remote stream with its audio and video tracks.
package com.smart.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
}
