/*
 * Receives PeerConnection events for one WebRtcClient2, updating its remote tracks and video sink
 * and passing ICE results to the listener held in the static WebRtcClient2.clientRef, used as a
 * WebRtcDataSource. Each callback that does work wraps it in a try block and, when
 * SdkHandlerException.sWebrtcException is set, reports any exception there with a tag naming the
 * callback; otherwise the exception is dropped. The listener path runs only while clientRef is
 * non-null and its referent has not been cleared. Callbacks with nothing to change only log.
 */
package com.garritor;

import android.text.TextUtils;

import com.smart.log.SmartLog;
import com.smart.webrtc.AudioTrack;
import com.smart.webrtc.DataChannel;
import com.smart.webrtc.IceCandidate;
import com.smart.webrtc.MediaStream;
import com.smart.webrtc.PeerConnection;
import com.smart.webrtc.RtpReceiver;
import com.smart.webrtc.SdkHandlerException;
import com.smart.webrtc.VideoTrack;

import java.lang.ref.Reference;

import org.json.JSONException;
import org.json.JSONObject;

public final class PeerConnectionObserver implements PeerConnection.Observer {
    /**
     * Supplies the sink, remote track slots, enable flags, stop flag and peer connection these
     * callbacks use.
     */
    public final WebRtcClient2 client;

    public PeerConnectionObserver(WebRtcClient2 client) {
        this.client = client;
    }

    @Override
    public final void onAddStream(MediaStream stream) {
        WebRtcClient2 client = this.client;
        try {
            SmartLog.i("WebRtcClient", "onAddStream");
            // The old remote video track is detached from videoSink first so the sink is not fed
            // by two tracks; if the new stream has no video track, the old one stays referenced
            // but detached.
            VideoTrack videoTrack;
            if ((videoTrack = client.remoteVideoTrack) != null) {
                videoTrack.removeSink(client.videoSink);
            }
            // Only the first video and first audio track are used, and each new track takes the
            // client's current videoEnabled or audioEnabled flag.
            if (stream.videoTracks.size() > 0) {
                client.remoteVideoTrack = stream.videoTracks.get(0);
                videoTrack = client.remoteVideoTrack;
                if (videoTrack != null) {
                    videoTrack.addSink(client.videoSink);
                    client.remoteVideoTrack.setEnabled(client.videoEnabled);
                }
            }
            if (stream.audioTracks.size() > 0) {
                client.remoteAudioTrack = stream.audioTracks.get(0);
                AudioTrack audioTrack = client.remoteAudioTrack;
                if (audioTrack != null) {
                    audioTrack.setEnabled(client.audioEnabled);
                }
            }
        } catch (Exception e) {
            SdkHandlerException.WebrtcException sWebrtcException = SdkHandlerException.sWebrtcException;
            if (sWebrtcException != null) {
                sWebrtcException.jniCallJavaException(e, "WebRtcClient.createPeerConnection.onAddStream");
            }
        }
    }

    @Override
    public final void onAddTrack(RtpReceiver receiver, MediaStream[] streamArray) {
        SmartLog.i("WebRtcClient", "onAddTrack ");
    }

    @Override
    public final void onDataChannel(DataChannel channel) {
        SmartLog.i("WebRtcClient", "onDataChannel");
    }

    @Override
    public final void onIceCandidate(IceCandidate iceCandidate) {
        try {
            SmartLog.i("WebRtcClient", "onIceCandidate");
            // Nothing is sent when there is no live listener or the candidate is null.
            Reference clientRef = WebRtcClient2.clientRef;
            StatReflection listener;
            if (clientRef != null
                    && (listener = (StatReflection) clientRef.get()) != null
                    && iceCandidate != null) {
                String candidateJson = null;
                // If a put fails, the trace is printed and a null JSON string is still sent as
                // answerCandidate.
                JSONObject json = new JSONObject();
                try {
                    json.put("sdpMid", iceCandidate.sdpMid);
                    json.put("sdpMLineIndex", iceCandidate.sdpMLineIndex);
                    json.put("candidate", iceCandidate.sdp);
                    candidateJson = json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ((WebRtcDataSource) listener).handleWebrtcMessage("answerCandidate", candidateJson);
                // Runs after the answerCandidate message: a fresh candidate clears
                // iceReconnectNum, then the raw fields go to sendWebrtcCandidate and
                // onGetWebrtcState is called last.
                WebRtcDataSource dataSource = (WebRtcDataSource) listener;
                dataSource.iceReconnectNum = 0;
                SmartLog.i("SdkDataSourceWebrtc", "sendWebrtcCandidate");
                dataSource.sendWebrtcCandidate(iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.sdp);
                dataSource.onGetWebrtcState();
            }
        } catch (Exception e) {
            SdkHandlerException.WebrtcException sWebrtcException = SdkHandlerException.sWebrtcException;
            if (sWebrtcException != null) {
                sWebrtcException.jniCallJavaException(e, "WebRtcClient.createPeerConnection.onIceCandidate");
            }
        }
    }

    @Override
    public final void onIceCandidatesRemoved(IceCandidate[] iceCandidatesArray) {
        try {
            SmartLog.i("WebRtcClient", "onIceCandidatesRemoved");
            // Passes the removed candidates straight to the client's peer connection; a null
            // peerConnection ends in the reported exception path.
            this.client.peerConnection.removeIceCandidates(iceCandidatesArray);
        } catch (Exception e) {
            SdkHandlerException.WebrtcException sWebrtcException = SdkHandlerException.sWebrtcException;
            if (sWebrtcException != null) {
                sWebrtcException.jniCallJavaException(e, "WebRtcClient.createPeerConnection.onIceCandidatesRemoved");
            }
        }
    }

    @Override
    public final void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        StatReflection listener;
        try {
            SmartLog.i("WebRtcClient", "onIceConnectionChange " + iceConnectionState + ", isStoped: " + this.client.stopped);
            // Events arriving after the client is stopped are logged but not forwarded.
            if (!this.client.stopped) {
                String state;
                // FAILED and CLOSED both become iceConnectFailed and CONNECTED becomes
                // iceConnectConnected; any other state leaves state null, so the isEmpty check
                // stops the send.
                if (PeerConnection.IceConnectionState.FAILED != iceConnectionState && PeerConnection.IceConnectionState.CLOSED != iceConnectionState) {
                    state = null;
                    if (PeerConnection.IceConnectionState.CONNECTED == iceConnectionState) {
                        state = "iceConnectConnected";
                    }
                } else {
                    state = "iceConnectFailed";
                }

                if (!TextUtils.isEmpty(state)) {
                    Reference clientRef = WebRtcClient2.clientRef;
                    if (clientRef != null && (listener = (StatReflection) clientRef.get()) != null) {
                        ((WebRtcDataSource) listener).handleWebrtcMessage("iceConnectState", state);
                    }
                }
            }
        } catch (Exception e) {
            SdkHandlerException.WebrtcException sWebrtcException = SdkHandlerException.sWebrtcException;
            if (sWebrtcException != null) {
                sWebrtcException.jniCallJavaException(e, "WebRtcClient.createPeerConnection.onIceConnectionChange");
            }
        }
    }

    @Override
    public final void onIceConnectionReceivingChange(boolean receiving) {
        SmartLog.i("WebRtcClient", "onIceConnectionReceivingChange " + receiving);
    }

    @Override
    public final void onIceGatheringChange(PeerConnection.IceGatheringState state) {
        SmartLog.i("WebRtcClient", "onIceGatheringChange " + state);
    }

    @Override
    public final void onRemoveStream(MediaStream stream) {
        try {
            SmartLog.i("WebRtcClient", "onRemoveStream");
            // Only the first video track is detached; a stream without video tracks throws from
            // get(0) and is reported through the exception handler.
            stream.videoTracks.get(0).removeSink(this.client.videoSink);
        } catch (Exception e) {
            SdkHandlerException.WebrtcException sWebrtcException = SdkHandlerException.sWebrtcException;
            if (sWebrtcException != null) {
                sWebrtcException.jniCallJavaException(e, "WebRtcClient.createPeerConnection.onRemoveStream");
            }
        }
    }

    @Override
    public final void onRenegotiationNeeded() {
        SmartLog.i("WebRtcClient", "onRenegotiationNeeded");
    }

    @Override
    public final void onSignalingChange(PeerConnection.SignalingState state) {
        SmartLog.i("WebRtcClient", "onSignalingChange " + state);
    }
}
