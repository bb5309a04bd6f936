// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// a peer connection to the cloud phone's stream server. There is no network media here: the
// stand-in answers the server's offer with a receive-only answer built from it, reports one host
// candidate, goes CHECKING then CONNECTED once the answer is applied, adds a remote stream with
// one video and one audio track, and delivers video frames of the offered size (default
// 720x1280, "a=x-framesize:W H" in the offer) at 30 fps to the video sinks until closed.
package com.smart.webrtc;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState state);

        void onIceConnectionChange(IceConnectionState state);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState state);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel channel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] streams);
    }

    private static final Pattern FRAME_SIZE = Pattern.compile("a=x-framesize:(\\d+) (\\d+)");

    private final Observer observer;
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
    private SessionDescription remote;
    private SessionDescription local;
    private MediaStream stream;
    private ScheduledFuture<?> frames;
    private int width = 720, height = 1280;
    private long framesDelivered, bytesReceived, lastFrameAt;
    private volatile boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        thread.execute(() -> {
            if (closed || sdp == null || sdp.description == null) {
                if (sdpObserver != null) sdpObserver.onSetFailure("no remote description");
                return;
            }
            remote = sdp;
            Matcher m = FRAME_SIZE.matcher(sdp.description);
            if (m.find()) {
                width = Integer.parseInt(m.group(1));
                height = Integer.parseInt(m.group(2));
            }
            observer.onSignalingChange(SignalingState.HAVE_REMOTE_OFFER);
            if (sdpObserver != null) sdpObserver.onSetSuccess();
        });
    }

    /** The answer keeps the offer's media sections and marks each receive-only. */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        thread.execute(() -> {
            if (remote == null) {
                if (sdpObserver != null) sdpObserver.onCreateFailure("no remote offer");
                return;
            }
            StringBuilder answer = new StringBuilder();
            for (String line : remote.description.split("\\r?\\n")) {
                if (line.equals("a=sendrecv") || line.equals("a=sendonly")) {
                    line = "a=recvonly";
                } else if (line.startsWith("a=setup:")) {
                    line = "a=setup:active";
                }
                answer.append(line).append("\r\n");
            }
            if (sdpObserver != null) {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, answer.toString()));
            }
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        thread.execute(() -> {
            local = sdp;
            observer.onSignalingChange(SignalingState.STABLE);
            if (sdpObserver != null) sdpObserver.onSetSuccess();
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host"));
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            connect();
        });
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return !closed && candidate != null;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        return !closed;
    }

    private void connect() {
        if (closed || stream != null) return;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onIceConnectionReceivingChange(true);
        stream = new MediaStream();
        final VideoTrack video = new VideoTrack();
        stream.videoTracks.add(video);
        stream.audioTracks.add(new AudioTrack());
        observer.onAddStream(stream);
        frames = thread.scheduleAtFixedRate(() -> {
            if (closed) return;
            video.deliver(width, height, 0);
            framesDelivered++;
            bytesReceived += 4096;
            lastFrameAt = System.currentTimeMillis();
            VideoDecoderWrapper.sDecodeNum++;
            VideoDecoderWrapper.sDecodeTimeMs += 2;
        }, 0, 33, TimeUnit.MILLISECONDS);
    }

    /** Reports inbound video counters and the candidate pair's round trip. */
    public void getStats(RTCStatsCollectorCallback callback) {
        thread.execute(() -> {
            Map<String, Map<String, Object>> map = new LinkedHashMap<>();
            Map<String, Object> inbound = new HashMap<>();
            inbound.put("mediaType", "video");
            inbound.put("kind", "video");
            inbound.put("packetsReceived", framesDelivered);
            inbound.put("packetsLost", 0L);
            inbound.put("bytesReceived", bytesReceived);
            inbound.put("lastPacketReceivedTimestamp", (double) lastFrameAt);
            inbound.put("framesDecoded", framesDelivered);
            inbound.put("frameWidth", width);
            inbound.put("frameHeight", height);
            inbound.put("framesPerSecond", 30.0);
            inbound.put("decoderImplementation", "stand-in (video/avc)");
            map.put("inbound-rtp", inbound);
            Map<String, Object> pair = new HashMap<>();
            pair.put("currentRoundTripTime", 0.02);
            pair.put("state", "succeeded");
            map.put("candidate-pair", pair);
            if (callback != null) callback.onStatsDelivered(new RTCStatsReport(System.nanoTime() / 1000, map));
        });
    }

    public void close() {
        if (closed) return;
        closed = true;
        if (frames != null) frames.cancel(false);
        thread.execute(() -> observer.onIceConnectionChange(IceConnectionState.CLOSED));
    }

    public void dispose() {
        close();
        thread.shutdown();
    }
}
