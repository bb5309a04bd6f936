package com.garritor;

import android.app.Application;

import com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender;
import com.smart.log.SmartLog;
import com.smart.webrtc.AudioTrack;
import com.smart.webrtc.EglBase;
import com.smart.webrtc.PeerConnection;
import com.smart.webrtc.PeerConnectionFactory;
import com.smart.webrtc.SdkHandlerException;
import com.smart.webrtc.VideoSink;
import com.smart.webrtc.VideoTrack;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * One WebRTC receive session of a WebRtcDataSource: the peer connection, its EGL context, the
 * remote tracks and the sink that feeds the render view. clientRef is the data source the
 * signalling results (answer, candidates, ICE state) go to.
 */
public final class WebRtcClient2 {
    public static volatile Reference<StatReflection> clientRef;
    public static volatile WeakReference<WebRtcDataSource> dataSourceRef;

    public volatile boolean audioEnabled = true;
    public volatile boolean videoEnabled = true;
    public volatile boolean stopped;
    public volatile boolean disposed;
    public PeerConnection peerConnection;
    public EglBase.Context eglContext;
    public WebRtcViewRender renderer;
    public VideoTrack remoteVideoTrack;
    public AudioTrack remoteAudioTrack;
    /** Frames of the remote video go to the render view set in renderer. */
    public final VideoSink videoSink = (width, height, rotation) -> {
        WebRtcViewRender r = renderer;
        if (r != null) {
            r.onFrame(width, height, rotation);
        }
    };

    private EglBase eglBase;
    private PeerConnectionFactory factory;
    private WebRtcListener exceptionListener;

    /** Creates the peer connection; the server's offer arrives later through the data source. */
    public void init(Application application, WebRtcListener listener) {
        if (!PeerConnectionFactory.isInitialized()) {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(application).createInitializationOptions());
        }
        SdkHandlerException.sWebrtcException = listener;
        exceptionListener = listener;
        WebRtcDataSource source = dataSourceRef != null ? dataSourceRef.get() : null;
        clientRef = source != null ? new WeakReference<>(source) : null;
        eglBase = EglBase.create();
        eglContext = eglBase.getEglBaseContext();
        factory = new PeerConnectionFactory();
        peerConnection = factory.createPeerConnection(null, new PeerConnectionObserver(this));
        if (peerConnection == null) {
            SmartLog.e("WebRtcClient", "createPeerConnection failed");
        }
    }

    /** Closes the session; needSignal is logged, the data source tells the server itself. */
    public synchronized void release(boolean needSignal) {
        if (disposed) return;
        SmartLog.i("WebRtcClient", "release, needSignal=" + needSignal);
        stopped = true;
        disposed = true;
        if (SdkHandlerException.sWebrtcException == exceptionListener) {
            SdkHandlerException.sWebrtcException = null;
        }
        exceptionListener = null;
        if (remoteVideoTrack != null) {
            remoteVideoTrack.removeSink(videoSink);
        }
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
        renderer = null;
    }
}
