/*
 * Serves as a WebRTC playback source. It creates a WebRtcClient2 and binds it to the view
 * renderer, feeds remote SDP offers and ICE candidates into its peer connection, and turns
 * messages from the WebRTC layer into stats, codec, error and first-frame callbacks. Offers and
 * candidates that arrive before a client exists are kept in pendingSdp and pendingCandidate, and
 * onCreateWebrtcClient replays them once the client is built. Client creation and teardown lock
 * both the instance and the class object, so these steps never overlap, even across instances.
 * Touches on the renderer are mapped from view to video pixels and passed on through
 * sendTouchEvent.
 */
package com.garritor;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.smart.base.PlayDataListener;
import com.smart.base.PlayInfo2;
import com.smart.log.LogTrace;
import com.smart.log.SmartLog;
import com.smart.play.PlaybackState;
import com.smart.play.SmartDataSource;
import framesize.FrameSizeHolder;
import com.smart.videorender.webrtc.drawer.WebRtcGlRectDrawer;
import touch.FrameListener;
import com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender;
import com.smart.webrtc.EglBase;
import com.smart.webrtc.IceCandidate;
import com.smart.webrtc.RendererCommon;
import com.smart.webrtc.SessionDescription;
import com.smart.webrtc.VideoDecoderWrapper;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 WebRTC 播放数据源
 */
public final class WebRtcDataSource extends SmartDataSource implements StatReflection, FrameListener {
    private static final String TAG = "SdkDataSourceWebrtc";
    public static boolean debugEnabled;
    /**
     * Set by setYSPlayInfo and cleared by stop. Its first stream node supplies the UDP domain and
     * port that rewriteCandidateAddress substitutes.
     */
    public PlayInfo2 playInfo;
    /**
     * Created lazily by the first RTCStats or play-info message. It keeps the previous cumulative
     * counters so that each stats sample can yield a delta.
     */
    public PlaybackStats stats;
    /**
     * Set by onFirstFrameRendered and read while stats messages are handled; volatile makes the
     * write visible to whichever thread runs the stats handler.
     */
    public volatile boolean firstFrameRendered;
    /**
     * Null until onCreateWebrtcClient builds a client and null again after stopWebrtcClient, so
     * every use checks it first.
     */
    public WebRtcClient2 webrtcClient = null;
    /**
     * Starts at 1 for the message the constructor posts. onReCreateWebrtcClient pre-increments it,
     * so the first recreate sends 2.
     */
    public int createCount = 1;
    /**
     * Holds only the latest raw candidate JSON received while no client existed. Each new arrival
     * overwrites it, and it is cleared when consumed or when the client is stopped.
     */
    public String pendingCandidate = null;
    /**
     * Holds only the latest remote offer received while no client existed, with the same overwrite
     * and clearing rules as pendingCandidate.
     */
    public String pendingSdp = null;
    /**
     * The user's audio choice. It outlives client recreation and pause, and is reapplied by
     * onCreateWebrtcClient and resume.
     */
    public boolean audioEnabled = true;
    /**
     * A retry happens only while this is 0 or less, so one reconnect is requested per session
     * until stop or stopByChange resets it.
     */
    public int iceReconnectNum = 0;
    /**
     * Gates aAVTransReq. It is set on ICE connect and cleared whenever a new client is created.
     */
    public boolean iceConnected = false;
    public int statsSampleCount = 10;
    public int netInfoCount = 1;
    public long lastResumeTime = 0L;
    /**
     * Given at construction and never replaced. It receives the client's EGL context and is
     * released by stop and stopByChange.
     */
    public final WebRtcViewRender renderer;

    static {
        System.currentTimeMillis();
    }

    public WebRtcDataSource(WebRtcViewRender render, int playTimeDelay, PlayDataListener playDataListener) {
        super(playTimeDelay, playDataListener);
        renderer = render;
        // Starts false so the first ICE failure is allowed to trigger a reconnect.
        isErrCodeReport = false;
        // Posts the same message code that onReCreateWebrtcClient posts, carrying createCount (1
        // here) as arg1.
        Message message = Message.obtain();
        message.what = 0x2711;
        message.arg1 = createCount;
        postEvent(true, message);
        // Registers this object as the renderer's touch listener, so touches on the view arrive at
        // onTouchEvent.
        renderer.setITouch(this);
    }

    @Override
    public final int aAVTransReq(int kind) {
        SmartLog.i(TAG, "aAVTransReq playtype: " + kind + ", isIceConnected: " + iceConnected);
        // Until ICE has connected, the request is refused with -1 and never reaches the
        // superclass.
        if (iceConnected) {
            return super.aAVTransReq(kind);
        }
        return -1;
    }

    @Override
    public final void audioPauseOrResume(boolean isResume) {
        SmartLog.i(TAG, "audioPauseOrResume isResume: " + isResume);
        // The choice is stored before the client is touched, so a client created later still picks
        // it up. The current remote audio track is switched only if it already exists.
        audioEnabled = isResume;
        if (webrtcClient != null) {
            webrtcClient.audioEnabled = isResume;
            if (webrtcClient.remoteAudioTrack != null) {
                webrtcClient.remoteAudioTrack.setEnabled(isResume);
            }
        }
    }

    @Override
    public final void handleDisconnect(int errCode, String errMsg) {
        // One of two paths is taken. If autoTcp is on and PlaybackState accepts the code, the code
        // is kept in ErrorState, a stat is reported and the internal listener is told to switch
        // transport, and no error is raised. Otherwise both listeners get the error.
        if (autoTcp && PlaybackState.canSwitchToTcp(errCode, playInfo)) {
            ErrorState.switchErrCode = errCode;
            StatReporter.report(60504007);
            SmartLog.i(TAG, "P2pChangeTcp");
            if (internalListener != null)
                internalListener.onChangeEvent("p2pChangeP2pTcp", "P2pChangeTcp");
        } else {
            // Setting this flag stops any later ICE failure from triggering a reconnect, because
            // the retry branch requires it to be false.
            isErrCodeReport = true;
            if (internalListener != null)
                internalListener.onError(errCode);
            // The first argument is true unless AppContext.getLogLevel() returns 1.
            if (playerListener != null)
                playerListener.onError(AppContext.getLogLevel() != 1, errCode, errMsg);
        }

    }

    public final String rewriteCandidateAddress(String candidate) {
        if (TextUtils.isEmpty(candidate) || playInfo == null) {
            return candidate;
        }
        // Matches four dot-separated octets, each 0 to 255, then whitespace and a port number. An
        // address without a following port does not match.
        Pattern pattern = Pattern.compile("(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\s+\\d+");
        Matcher matcher = pattern.matcher(candidate);
        String group = null;
        if (matcher.find()) {
            group = matcher.group();
        }

        if (!TextUtils.isEmpty(group) && playInfo != null) {
            String udpDomain = null;
            int udpPort = 0;

            PlayInfo2.StreamNode[] nodes = playInfo.getStreamNodes();
            if (nodes != null && nodes.length > 0) {
                PlayInfo2.StreamNode n = nodes[0];
                if (n != null && n.valid) {
                    String udpDomain2 = n.udpDomain;
                    int udpPort2 = n.udpPort;
                    if (!TextUtils.isEmpty(udpDomain2) && udpPort2 > 0) {
                        udpDomain = udpDomain2;
                        udpPort = udpPort2;
                    }
                }
            }

            if (!TextUtils.isEmpty(udpDomain) && udpPort > 0) {
                // String.replace swaps every literal occurrence of the matched text, not only the
                // first one.
                candidate = candidate.replace(group, udpDomain + " " + String.valueOf(udpPort));
            }

        }
        return candidate;
    }

    /**
     * WebRTC消息回调处理
     * @param type 消息类型
     * @param msg 消息内容
     */
    public final void handleWebrtcMessage(final String type, final String msg) {
        switch (type) {
            case "answerSdp":
                String sdp = msg;
                // In gateway mode 4, each CR and LF character becomes a two-character escape, so a
                // CR LF pair turns into backslash r backslash n. In other modes the answer is sent
                // exactly as received.
                if (gatewayMode == 4) {
                    // 转义换行符
                    StringBuilder escaped = new StringBuilder();
                    for (int i = 0; i < msg.length(); i++) {
                        char ch = msg.charAt(i);
                        if (ch == '\r') {
                            escaped.append("\\r");
                        } else if (ch == '\n') {
                            escaped.append("\\n");
                        } else {
                            escaped.append(ch);
                        }
                    }
                    sdp = escaped.toString();
                }
                SmartLog.d(TAG, "onWebRtcCallBack type: " + type + ", msg:length: " + sdp.length());
                sendWebrtcSdp(sdp);
                break;
            case "iceConnectState":
                SmartLog.i(TAG, "TYPE_ICE_CONNECT_STATE, msg: " + msg);
                // A reconnect is requested only for the first failure of a session, and only if no
                // error has already been reported. The counter then becomes 1, so any later
                // failures fall through.
                if ("iceConnectFailed".equals(msg)
                        && this.iceReconnectNum <= 0
                        && !isErrCodeReport) {
                    this.iceReconnectNum++;
                    SmartLog.i(TAG, "TYPE_ICE_CONNECT_FAILED, iceReconnectNum: " + iceReconnectNum);
                    requestReconnect();
                } else if ("iceConnectConnected".equals(msg)) {
                    LogTrace.setIceConnectedTime(System.currentTimeMillis());
                    if (baseInfo != null) {
                        if (baseInfo.iceState == -1) {
                            baseInfo.iceState = 0;
                        }
                        long curTime = System.currentTimeMillis();
                        long timeDiff = curTime - baseInfo.startTime;
                        if (baseInfo.iceConnectCost <= 0) {
                            baseInfo.iceConnectCost = timeDiff;
                        }
                    }
                    this.iceConnected = true;
                }
                break;
            case "VideoReceiveStream":
                // The JSON body starts at "{ssrc:" after a text prefix. Only its decode_ms value
                // is used, and parse errors are printed and dropped.
                if (!TextUtils.isEmpty(msg)) {
                    int index = msg.indexOf("{ssrc:");
                    if (index > 0) {
                        String jsonStr = msg.substring(index);
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            if (jsonObject.has("decode_ms")) {
                                int decodeMs = jsonObject.getInt("decode_ms");

                                if (stats != null) {
                                    stats.decodeTime = decodeMs;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "CRWI":
                try {
                    if (!TextUtils.isEmpty(msg)) {
                        // Takes the text from "rtt=" up to the next comma and drops the
                        // four-character prefix. For example, "a rtt=42, b" gives "rtt=42" and
                        // then 42. If the marker or the comma is missing, an exception is thrown
                        // inside the try block and the message is skipped.
                        int index = msg.indexOf("rtt=");
                        String tmp = msg.substring(index);
                        int index2 = tmp.indexOf(",");
                        int rttMs = Integer.valueOf(tmp.substring(0, index2).substring(4));
                        if (stats != null) {
                            stats.updateRtt(rttMs);
                        }
                        SmartLog.d(TAG, "handlerCRWI rtt: " + rttMs);
                    }
                } catch (Exception e) {
                    // 格式不符的消息忽略
                }
                break;
            case "RTCStats":
                // The stats object is created here if needed, so the null check after it always
                // passes.
                if (stats == null)
                    stats = new PlaybackStats();
                if (!TextUtils.isEmpty(msg) && stats != null) {
                    try {
                        if (!firstFrameRendered && ++statsSampleCount >= 3) {
                            statsSampleCount = 0;
                        }
                        JSONObject jsonObject = new JSONObject(msg);

                        // Requires baseInfo and its decodeInfo. The first non-empty decoder name
                        // is kept. Names containing "hevc" (case-sensitive) or "h265" (any case)
                        // map to video/hevc and H265HardDecode, and all others map to video/avc
                        // and H264HardDecode. The hard-decode type is set only once, but
                        // onCodecType fires for every sample that carries a non-empty name.
                        if (jsonObject.has("decoderImplementation")) {
                            String decoderName = jsonObject.getString("decoderImplementation");
                            if (baseInfo != null && baseInfo.decodeInfo != null) {
                                DecodeInfo decodeInfo = baseInfo.decodeInfo;
                                if (TextUtils.isEmpty(decodeInfo.decoderName)) {
                                    decodeInfo.decoderName = decoderName;
                                }
                                if (!TextUtils.isEmpty(decoderName)) {
                                    String hardDecode = "H264HardDecode";
                                    String codecStr = "video/avc";
                                    if (decoderName.contains("hevc") ||
                                            decoderName.toLowerCase().contains("h265")) {
                                        codecStr = "video/hevc";
                                        hardDecode = "H265HardDecode";
                                    }
                                    if (baseInfo != null && TextUtils.isEmpty(baseInfo.hardDecodeType)) {
                                        baseInfo.hardDecodeType = hardDecode;
                                    }
                                    if (internalListener != null) {
                                        internalListener.onCodecType(codecStr);
                                    }
                                }
                            }
                        }

                        if (jsonObject.has("mediaType")) {
                            String mediaType = jsonObject.getString("mediaType");
                            if ("video".equals(mediaType)) {
                                long pktRecv = 0;
                                long pktLost = 0;
                                long bytesRecv = 0;
                                if (jsonObject.has("packetsReceived")) {
                                    pktRecv = jsonObject.getLong("packetsReceived");
                                    // packetsReceived is cumulative, so the stored value is the
                                    // delta since the last sample; for example, 1000 then 1300
                                    // gives 300. Loss is zeroed here so that a sample without
                                    // packetsLost reports no loss.
                                    stats.packetsReceived = pktRecv - stats.lastPacketsReceived;
                                    stats.packetsLost = 0;
                                    stats.lastPacketsReceived = pktRecv;
                                }
                                if (jsonObject.has("packetsLost")) {
                                    pktLost = jsonObject.getLong("packetsLost");
                                    // This is likewise a delta of the cumulative lost count
                                    // against the previous sample.
                                    stats.packetsLost = pktLost - stats.lastPacketsLost;
                                    stats.lastPacketsLost = pktLost;
                                }
                                // 以下帧计数只读取，不保存
                                if (jsonObject.has("framesReceived")) {
                                    jsonObject.getLong("framesReceived");
                                    if (jsonObject.has("framesDecoded")) {
                                        jsonObject.getLong("framesDecoded");
                                        if (jsonObject.has("framesDropped")) {
                                            jsonObject.getLong("framesDropped");
                                        }
                                    }
                                }

                                if (jsonObject.has("frameWidth")) {
                                    int w = jsonObject.getInt("frameWidth");
                                    stats.frameWidth = w;
                                }
                                if (jsonObject.has("frameHeight")) {
                                    int h = jsonObject.getInt("frameHeight");
                                    stats.frameHeight = h;
                                }
                                if (jsonObject.has("framesDropped")) {
                                    jsonObject.getLong("framesDropped");
                                }
                                if (jsonObject.has("bytesReceived")) {
                                    bytesRecv = jsonObject.getLong("bytesReceived");
                                    // The first sample only seeds lastBytesReceived. After that,
                                    // 50000 followed by 80000 gives recvBytes of 30000.
                                    if (stats.lastBytesReceived > 0) {
                                        stats.recvBytes = bytesRecv - stats.lastBytesReceived;
                                    }
                                    stats.lastBytesReceived = bytesRecv;
                                }
                                if (jsonObject.has("lastPacketReceivedTimestamp")) {
                                    jsonObject.getDouble("lastPacketReceivedTimestamp");
                                    // The bit rate is the byte delta of the last sample interval,
                                    // and it is updated only when the sample carries a last-packet
                                    // timestamp.
                                    stats.bitRate = (int) stats.recvBytes;
                                }
                                if (jsonObject.has("jitterBufferDelay")) {
                                    stats.jitterBufferDelay = jsonObject.getDouble("jitterBufferDelay");
                                }
                                if (jsonObject.has("framesPerSecond")) {
                                    // The fractional fps is truncated, so 29.97 becomes 29. A
                                    // sample without this field resets fps to 0.
                                    int curFps = (int) jsonObject.getDouble("framesPerSecond");
                                    stats.fps = curFps;
                                } else {
                                    stats.fps = 0;
                                }
                                if (jsonObject.has("decoderImplementation")) {
                                    String decoderType = jsonObject.getString("decoderImplementation");
                                    ErrorState.decoderName = decoderType;
                                }
                                // Everything below runs only when a player listener is set.
                                if (playerListener != null && stats != null) {
                                    // Prefers the average from the decoder wrapper's counters; for
                                    // example, 240 ms over 60 decodes gives 4. The counters are
                                    // then zeroed so that the next sample averages a fresh window.
                                    if (VideoDecoderWrapper.sDecodeNum > 0
                                            && VideoDecoderWrapper.sDecodeTimeMs > 0) {
                                        stats.decodeTime = VideoDecoderWrapper.sDecodeTimeMs / VideoDecoderWrapper.sDecodeNum;
                                        VideoDecoderWrapper.sDecodeNum = 0;
                                        VideoDecoderWrapper.sDecodeTimeMs = 0;
                                    }
                                    double decodeTime = 0.0D;
                                    double jitterBufferDelay = 0.0D;
                                    // Per-frame decode time in ms is the cumulative
                                    // totalDecodeTime in seconds divided by framesDecoded, rounded
                                    // half-up to two decimals. For example, 10 s over 600 frames
                                    // gives 16.67. It stays 0.0 when a field is missing, when the
                                    // frame count is zero, or when the result is not finite.
                                    if (jsonObject.has("framesDecoded") &&
                                            jsonObject.has("totalDecodeTime")) {
                                        double decodeFrameCnt = jsonObject.optDouble("framesDecoded", 0.0D);
                                        double decodeElapseS = jsonObject.optDouble("totalDecodeTime", 0.0D);

                                        if (decodeFrameCnt > 0.0D) {
                                            double decodeTimePerFrameMs = decodeElapseS / decodeFrameCnt * 1000D;
                                            if (!Double.isNaN(decodeTimePerFrameMs)
                                                    && !Double.isInfinite(decodeTimePerFrameMs)) {
                                                decodeTime = BigDecimal.valueOf(decodeTimePerFrameMs)
                                                        .setScale(2, RoundingMode.HALF_UP)
                                                        .doubleValue();
                                            }
                                        }

                                    }
                                    // Per-frame jitter-buffer delay is worked out the same way
                                    // from the cumulative delay and the emitted count; for
                                    // example, 1 s over 3 frames gives 333.33 ms.
                                    if (jsonObject.has("jitterBufferEmittedCount") && jsonObject.has("jitterBufferDelay")) {
                                        double jitterBufferEmittedCnt = jsonObject.optDouble("jitterBufferEmittedCount", 0.0D);
                                        double totalJitterBufferDelaySec = jsonObject.optDouble("jitterBufferDelay", 0.0D);

                                        if (jitterBufferEmittedCnt > 0.0D) {
                                            double jitterDelayPerFrameMs = totalJitterBufferDelaySec / jitterBufferEmittedCnt * 1000D;
                                            if (!Double.isNaN(jitterDelayPerFrameMs) &&
                                                    !Double.isInfinite(jitterDelayPerFrameMs))
                                                jitterBufferDelay = BigDecimal.valueOf(jitterDelayPerFrameMs)
                                                        .setScale(2, RoundingMode.HALF_UP)
                                                        .doubleValue();
                                        }
                                    }
                                    // The JSON passed to CameraState and the player combines the
                                    // stats fields with the two per-frame values computed above.
                                    String netInfo = stats.toJsonWithDecodeTimes(decodeTime, jitterBufferDelay);
                                    if (++netInfoCount >= 1) {
                                        if (stats.bitRate < 0) {
                                            stats.bitRate = 0;
                                        }
                                        // Loss percent is lost / (received + lost) * 100; for
                                        // example, 3 lost and 297 received give 1.0. When both are
                                        // zero, 0 is used to avoid dividing by zero, and the
                                        // logged RTT is halved.
                                        SmartLog.i("performance", "BitRate:" + stats.bitRate + ", UpRate:" + stats.upRate + ", Fps="
                                                + stats.fps + ", Rtt=" + stats.rtt / 2 + ", DecodeTime=" + stats.decodeTime + ", PacketLost="
                                                + (stats.packetsReceived + stats.packetsLost == 0 ? 0.0F : (float) stats.packetsLost / (float) (stats.packetsReceived + stats.packetsLost) * 100.0F));
                                        netInfoCount = 0;
                                    }

                                    // CameraState is updated for every video sample that reaches
                                    // this point. The player listener receives the JSON only when
                                    // the bit rate is positive, so samples with no counted bytes
                                    // are not delivered.
                                    CameraState.updateNetInfo(netInfo);
                                    CameraState.updatePacketLossRate(sdkTrackingData, stats.packetsReceived + stats.packetsLost == 0 ? 0.0F : (float) stats.packetsLost / (float) (stats.packetsReceived + stats.packetsLost) * 100.0F);
                                    Log.d(TAG, "handlerWebrtcStatus: netInfo=" + netInfo);
                                    if (stats.bitRate < 0) {
                                        stats.bitRate = 0;
                                    }
                                    if (stats.bitRate > 0) {
                                        playerListener.onNetInfo(netInfo);
                                    }
                                }

                            } else if ("audio".equals(mediaType)) {
                                // For audio samples only the received-packet count is read, and
                                // nothing is stored.
                                if (jsonObject.has("packetsReceived")) {
                                    jsonObject.getLong("packetsReceived");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final synchronized void stop() {
        SmartLog.i(TAG, "rtc stop");
        stopWebrtcClient(true);
        if (renderer != null)
            renderer.release();
        playInfo = null;
        iceReconnectNum = 0;
        isErrCodeReport = false;
        super.stop();
    }

    @Override
    public final synchronized void stopByChange() {
        synchronized (WebRtcDataSource.class) {
            super.stopByChange();
            stopWebrtcClient(true);
            iceReconnectNum = 0;
            isErrCodeReport = false;
            if(this.renderer != null) {
                renderer.release();
            }
        }
    }

    @Override
    public final void setYSPlayInfo(PlayInfo2 playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * 停止并释放WebRTC客户端
     *
     * @param needSignal 传给客户端释放方法的标志
     */
    public final synchronized void stopWebrtcClient(boolean needSignal) {
        synchronized (WebRtcDataSource.class) {
            if (webrtcClient != null) {
                SmartLog.i(TAG, "stopWebrtcClient start,dispose-" + needSignal);
                try {
                    webrtcClient.release(needSignal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                webrtcClient = null;
                SmartLog.i(TAG, "stopWebrtcClient end");
            }
            pendingCandidate = null;
            pendingSdp = null;
        }
    }

    @Override
    public final void pause() {
        if (webrtcClient != null) {
            webrtcClient.audioEnabled = false;
            if (webrtcClient.remoteAudioTrack != null) {
                webrtcClient.remoteAudioTrack.setEnabled(false);
            }

            webrtcClient.videoEnabled = false;
            if (webrtcClient.remoteVideoTrack != null) {
                webrtcClient.remoteVideoTrack.setEnabled(false);
            }
        }
    }

    @Override
    public final void resume() {
        if (webrtcClient != null) {
            webrtcClient.audioEnabled = audioEnabled;
            if (webrtcClient.remoteAudioTrack != null) {
                webrtcClient.remoteAudioTrack.setEnabled(audioEnabled);
            }
            webrtcClient.videoEnabled = true;
            if (webrtcClient.remoteVideoTrack != null) {
                webrtcClient.remoteVideoTrack.setEnabled(true);
            }
        }
        lastResumeTime = -1;
    }

    @Override
    public final synchronized void onCreateWebrtcClient(int num) {
        synchronized (WebRtcDataSource.class) {
            SmartLog.d(TAG, "onCreateWebrtcClient num: " + num);
            LogTrace.setCreateClientTime(System.currentTimeMillis());
            if (renderer != null && webrtcClient == null) {
                WebRtcClient2 client = new WebRtcClient2();
                client.audioEnabled = true;
                client.videoEnabled = true;
                // The static weak reference points at this source, so the most recently created
                // client's owner is the one referenced.
                WebRtcClient2.dataSourceRef = new WeakReference<>(this);
                webrtcClient = client;
                lastResumeTime = -1;
                client.init(AppContext.application, new WebRtcListener(this));
                if (renderer != null) {
                    try {
                        renderer.init(webrtcClient.eglContext, null, EglBase.CONFIG_PLAIN, new WebRtcGlRectDrawer());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                    renderer.setKeepScreenOn(true);
                    webrtcClient.renderer = renderer;
                }
                webrtcClient.audioEnabled = audioEnabled;
                if (webrtcClient.remoteAudioTrack != null) {
                    webrtcClient.remoteAudioTrack.setEnabled(audioEnabled);
                }
                // A new client starts unconnected, so aAVTransReq refuses until ICE connects
                // again.
                iceConnected = false;
                // The buffered offer is replayed before the buffered candidate, because a
                // candidate can only be added once a remote description is set.
                if (!TextUtils.isEmpty(pendingSdp)) {
                    onWebrtcSdp(pendingSdp);
                }
                if (!TextUtils.isEmpty(pendingCandidate)) {
                    onWebrtcCandidate(pendingCandidate);
                }
            }
        }
    }

    @Override
    public final void onReCreateWebrtcClient() {
        // Passes false to release, unlike stop. createCount is incremented before posting, so each
        // create message carries a new number.
        stopWebrtcClient(false);
        SmartLog.i(TAG, "onReCreateWebrtcClient start");
        Message msg = Message.obtain();
        msg.what = 0x2711;
        msg.arg1 = ++createCount;
        postEvent(true, msg);
        SmartLog.i(TAG, "onReCreateWebrtcClient end");
    }

    @Override
    public final void onGetWebrtcState() {
        if (webrtcClient != null) {
            if (webrtcClient.peerConnection != null && !webrtcClient.disposed) {
                webrtcClient.peerConnection.getStats(new StatsCallback());
            } else {
                SmartLog.d("WebRtcClient", "call getStates() peerConnection is null");
            }
            Message msg = Message.obtain();
            msg.what = 0x2712;
            postEventDelayed(false, msg, 1000L);
        }
    }

    /**
     * 获取Sdp
     *
     * @param stringSdp sdp字符串
     */
    @Override
    public final synchronized void onWebrtcSdp(String stringSdp) {
        pendingSdp = stringSdp;
        SmartLog.d(TAG, "onWebrtcSdp len: " + stringSdp.length() + ", sdp: " + stringSdp);
        if (!TextUtils.isEmpty(stringSdp) && webrtcClient != null) {
            pendingSdp = null;
            webrtcClient.peerConnection.setRemoteDescription(new SdpObserver2(webrtcClient),
                    new SessionDescription(SessionDescription.Type.OFFER, stringSdp));
        }
    }

    /**
     * 获取Candidate
     *
     * @param candidate candidate字符串
     */
    @Override
    public final synchronized void onWebrtcCandidate(String candidate) {
        SmartLog.d("SdkDataSourceWebrtc", "onWebrtcCandidate candidate: " + candidate);
        pendingCandidate = candidate;
        if (!TextUtils.isEmpty(candidate) && webrtcClient != null) {
            pendingCandidate = null;
            String mid = null;
            int mLineIndex = -1;
            String sdp = null;
            try {
                JSONObject jsonObject = new JSONObject(candidate);
                if (jsonObject.has("mid")) {
                    mid = jsonObject.getString("mid");
                }
                if (jsonObject.has("mlineindex")) {
                    mLineIndex = jsonObject.getInt("mlineindex");
                }
                if (jsonObject.has("candidate")) {
                    sdp = jsonObject.getString("candidate");
                    if (gatewayMode == 3) {
                        sdp = rewriteCandidateAddress(sdp);
                    }
                }
                IceCandidate iceCandidate = new IceCandidate(mid, mLineIndex, sdp);
                if (webrtcClient.peerConnection != null) {
                    SmartLog.i("WebRtcClient", "addIceCandidate");
                    webrtcClient.peerConnection.addIceCandidate(iceCandidate);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent, boolean keepOrientation) {
        FrameSizeHolder info = FrameSizeHolder.getInstance();
        int videoW = info.getVideoW();
        int videoH = info.getVideoH();
        int viewW = info.getViewW();
        int viewH = info.getViewH();
        int[] videoSize = new int[2];
        if (videoW > 0 && videoH > 0 && viewW > 0 && viewH > 0) {
            int pointerCount = Math.min(motionEvent.getPointerCount(), 8);
            int action = motionEvent.getAction() & 0xff;
            // These arrays are shared statics, so each slot keeps its last value between events.
            float[] pressures = TouchPoints.pressures;
            int[] xTouch = TouchPoints.xPoints;
            int[] yTouch = TouchPoints.yPoints;
            for (int index = 0; index < pointerCount && index < 8; index++) {
                float xRatio = motionEvent.getX(index) / (viewW * 1.0F);
                float yRatio = motionEvent.getY(index) / (viewH * 1.0F);
                // Portrait video is rotated. For video 720x1280 in a 1920x1080 view, a touch at
                // (480,270) gives ratios 0.25 and 0.25, so x = 720 * 0.75 = 540 and y = 1280 *
                // 0.25 = 320.
                if (videoW > videoH || keepOrientation) {
                    xTouch[index] = (int) (videoW * xRatio);
                    yTouch[index] = (int) (videoH * yRatio);
                } else {
                    // 竖屏画面需旋转坐标
                    xTouch[index] = (int) (videoW * (1.0F - yRatio));
                    yTouch[index] = (int) (videoH * xRatio);
                }
                videoSize[0] = videoW;
                videoSize[1] = videoH;
                // Only a negative y is clamped to 0; x is not clamped.
                if (yTouch[index] < 0) {
                    yTouch[index] = 0;
                }
                // If reading the pressure fails, the error is printed and the slot keeps its
                // previous pressure.
                try {
                    pressures[index] = motionEvent.getPressure(index);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            int touchType;
            // DOWN and POINTER_DOWN send type 0, and MOVE sends type 2. UP and CANCEL clear every
            // active slot to -1 and send type 1. POINTER_UP clears only the lifted slot. Any other
            // action sends nothing.
            switch (action) {
                case 0:
                case 5:
                    touchType = 0;
                    break;
                case 2:
                    touchType = 2;
                    break;
                case 1:
                case 3:
                    Arrays.fill(xTouch, 0, pointerCount, -1);
                    Arrays.fill(yTouch, 0, pointerCount, -1);
                    Arrays.fill(pressures, 0, pointerCount, -1.0F);
                    touchType = 1;
                    break;
                case 6:
                    int pointerIndex = motionEvent.getActionIndex();
                    // The slot is reset only when the lifted pointer's index is below the current
                    // pointer count.
                    if (pointerIndex >= 0 && pointerIndex < pointerCount) {
                        xTouch[pointerIndex] = -1;
                        yTouch[pointerIndex] = -1;
                        pressures[pointerIndex] = -1.0F;
                    }
                    touchType = 1;
                    break;
                default:
                    touchType = -1;
                    break;
            }
            if (touchType > -1) {
                onTouchEvent(touchType, pointerCount, xTouch, yTouch, pressures, videoSize, motionEvent);
            }
            return;
        }
        SmartLog.e("a1", "handlerMotionEvent resolution error\uff01");
    }

    @Override
    public final void onTouchEvent(int type, int pointerCount,
                                int[] xTouch, int[] yTouch, float[] pressures,
                                int[] videoSize, MotionEvent motionEvent) {
        // Forwards unchanged to sendTouchEvent.
        sendTouchEvent(type, pointerCount, xTouch, yTouch, pressures, videoSize, motionEvent);
    }

    @Override
    public final void onVideoResolutionChanged(int videoW, int videoH, int rotation) {
        // The rotation is only logged; the listener gets the width and height.
        SmartLog.i(TAG, "onVideoResolutionChanged videoW: " + videoW + ", videoH: " + videoH + ", rotation: " + rotation);
        if (playerListener != null) {
            playerListener.onVideoSizeChanged(videoW, videoH);
        }
    }

    @Override
    public final void onFirstFrameRendered() {
        SmartLog.i(TAG, "onFirstFrameRendered");
        // No frame object is passed. The size comes from FrameSizeHolder, and the global
        // first-frame flag and the internal event are set as well.
        firstFrameRendered = true;
        if (playerListener != null) {
            FrameSizeHolder playInfo = FrameSizeHolder.getInstance();
            playerListener.onFirstFrame((com.smart.base.VideoFrame) null, playInfo.getVideoW(), playInfo.getVideoH());
        }
        PlaybackState.setFirstFrame(true);
        if (internalListener != null)
            internalListener.onEvent("firstVideoStream", "first frame");
    }

    @Override
    public final void onReconnect(int reconnectType, int reconnectNum) {
        if (playerListener != null) {
            playerListener.onReconnect(reconnectType, reconnectNum);
        }
    }

    @Override
    public final void onGetWebrtcPlayInfo(String playInfo) {
        if (!TextUtils.isEmpty(playInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(playInfo);
                if (stats == null) {
                    stats = new PlaybackStats();
                }
                if (jsonObject.has("upRate")) {
                    long upRate = jsonObject.getLong("upRate");
                    stats.upRate = upRate;
                }
                if (jsonObject.has("delayTime")) {
                    int delayTime = jsonObject.getInt("delayTime");
                    stats.delayTime = delayTime;
                    stats.updateRtt(delayTime * 2);
                }
                if (jsonObject.has("lastDelayTime")) {
                    long lastDelayTime = jsonObject.getLong("lastDelayTime");
                    stats.lastDelayTime = lastDelayTime;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
