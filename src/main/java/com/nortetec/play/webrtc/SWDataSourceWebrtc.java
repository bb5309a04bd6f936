/*
 * Plays a remote video and audio stream over WebRTC and feeds playback statistics back to
 * listeners. A dedicated handler thread creates the WebRtcClient. The client's surface is bound on
 * the main thread. Remote offer SDP and ICE candidates are cached in fields until the client is
 * ready, and the answer SDP and local candidates go out through the inherited send methods. Native
 * callbacks are re-posted to the handler thread and parsed into a shared PerformanceBean, which is
 * emitted as a performance log on each video stats report. Static init and loadSo load the native
 * library once per process, and stop tears the client down in a fixed cross-thread order.
 */
package com.nortetec.play.webrtc;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.garritor.DecodeInfo;
import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.baidu.armvm.mciwebrtc.VideoDecoder;
import com.baidu.armvm.mciwebrtc.VideoDecoderWrapper;
import com.baidu.armvm.mciwebrtc.WebrtcCoreCallback;
import com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer;
import com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender;
import com.nortetec.base.InternalListener;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.bean.SelectPlayInfo;
import com.nortetec.base.so.HandlerNetworkRequest;
import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.uplog.UploadUtils;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.ControlLineUtil;
import com.nortetec.play.SWDataSource;
import com.nortetec.play.Util;
import com.nortetec.play.SoLoadCallback;
import com.nortetec.play.webrtc.bean.PerformanceBean;
import com.nortetec.play.webrtc.client.IWebRtc;
import com.nortetec.play.webrtc.client.WebRtcClient;

import display.FrameSizeHolder;

import touch.FrameListener;

import tracking.TrackingUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the WebRtcClient's signalling, state and stats callbacks through IWebRtc, and the
 * renderer's draw and touch events through FrameListener. Client creation, signalling and teardown
 * run on the WebrtcEventHandler thread; surface binding and release run on the main thread.
 */
public class SWDataSourceWebrtc extends SWDataSource implements IWebRtc, FrameListener {

    private static final String TAG = "SWDataSourceWebrtc";

    /**
     * Message codes for WebrtcEventHandler. The first three carry a native callback payload in
     * obj; HANDLE_CREATE_WEBRTC_CLIENT carries an attempt number in arg1; HANDLE_GET_WEBRTC_STATE
     * drives a self-rescheduling stats poll.
     */
    private static final int HANDLE_RTC_STATS = 101;
    private static final int HANDLE_VIDEO_RECEIVE_INFO = 102;
    private static final int HANDLE_CRWI_INFO = 103;
    private static final int HANDLE_CREATE_WEBRTC_CLIENT = 104;
    private static final int HANDLE_GET_WEBRTC_STATE = 105;

    protected SurfaceViewRenderer mSurfaceViewRenderer;

    /**
     * Process-wide flag set once the native library has loaded; afterwards loadSo reports success
     * immediately without loading again.
     */
    private static boolean sIsInitiated = false;
    /**
     * Assigned in onCreateWebrtcClient on the event thread and cleared only by the release step of
     * stopWebrtcClient. Main-thread runnables compare against it to detect a client that has since
     * been replaced.
     */
    private WebRtcClient mWebRtcClient = null;
    private HandlerThread mWebrtcHandlerThread;
    private WebrtcEventHandler mWebrtcEventHandler;

    private PerformanceBean mPerformanceBean = new PerformanceBean();
    /**
     * When true, loadSo loads the bundled library with System.loadLibrary instead of running the
     * HandlerNetworkRequest check.
     */
    private static Boolean sUseLocalSo = false;
    /**
     * Sent as arg1 of the creation message; onCreateWebrtcClient only logs it.
     */
    private int createWebrtcClientNum = 1;
    /**
     * Remote candidate JSON held until a client exists; cleared once applied and when the client
     * is stopped.
     */
    private String candidate = null;
    /**
     * Remote offer SDP held until a client exists; cleared once handed to createAnswer and when
     * the client is stopped.
     */
    private String sdp = null;
    /**
     * Reset to 0 whenever a local ICE candidate is produced and when playback stops.
     */
    private int iceReconnectNum = 0;
    /**
     * Gates aAVTransReq. It becomes true on the iceConnectConnected callback and false again each
     * time a new client finishes binding its surface.
     */
    private boolean isIceConnected = false;
    /**
     * Starts at 10 so the first stats report without video is logged at once. In
     * handlerWebrtcStatus the first call increments it to 11 (at least 3), logs and resets it to
     * 0. After that, a log is written on every third call.
     */
    private int saveLogNum = 10;
    private int savePerformanceLogNum = 1;
    /**
     * Volatile because it is written from the render callback and read on the event thread while
     * stats are parsed.
     */
    private volatile boolean isFirstVideoFrame;
    /**
     * Wall-clock time of the last decoded frame. A value of 0 or -1 means there is no previous
     * frame, so no jitter is recorded for the next one.
     */
    private long lastReceiveFrameTime = 0;
    /**
     * Upper bound each AndWait helper blocks for before it gives up and reports failure.
     */
    private static final long WEBRTC_RELEASE_WAIT_MS = 3000;

    private static final int ICE_RECONNECT_MAX_NUM = 3;

    /**
     * Starts empty, so the first detected media format always reaches videoDecodeTypeNotify.
     */
    private String lastMediaFormat = "";
    /**
     * Flag passed to setPauseAudio. It is applied to each new client when its surface is ready and
     * again on resume.
     */
    private boolean isAudioPause;

    /**
     * Starts the handler thread and queues the creation message, so the client is built on that
     * thread rather than in the caller.
     */
    public SWDataSourceWebrtc(SurfaceViewRenderer surfaceViewRenderer, int businessType, SWDataSourceListener listener) {
        super(businessType, listener);
        this.mSurfaceViewRenderer = surfaceViewRenderer;
        this.isAudioPause = false;
        this.isErrCodeReport = false;
        // The thread must be started before getLooper is called; getLooper blocks until the looper
        // exists.
        mWebrtcHandlerThread = new HandlerThread("WebRtcHandlerThread");
        mWebrtcHandlerThread.start();
        mWebrtcEventHandler = new WebrtcEventHandler(this, mWebrtcHandlerThread.getLooper());
        Message msg = Message.obtain();
        msg.what = HANDLE_CREATE_WEBRTC_CLIENT;
        msg.arg1 = createWebrtcClientNum;
        mWebrtcEventHandler.sendMessage(msg);
        // Only a WebRtcViewRender can forward touches, so any other renderer leaves touch input
        // unregistered.
        if (surfaceViewRenderer instanceof WebRtcViewRender) {
            ((WebRtcViewRender) surfaceViewRenderer).setITouch(this);
        }
    }

    /**
     * Parses a candidate JSON with optional keys sdpMid, sdpMLineIndex and candidate. Missing keys
     * become null, -1 and null. Any parse or client failure is printed and the candidate is
     * dropped. Empty input, or a null client, does nothing.
     */
    private void applyWebrtcCandidate(WebRtcClient client, String candidateJson) {
        if (client == null || TextUtils.isEmpty(candidateJson)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(candidateJson);
            String sdpMid = jsonObject.has("sdpMid") ? jsonObject.getString("sdpMid") : null;
            int sdpMLineIndex = jsonObject.has("sdpMLineIndex") ? jsonObject.getInt("sdpMLineIndex") : -1;
            String candidateStr = jsonObject.has("candidate") ? jsonObject.getString("candidate") : null;
            // At API level 3 the address in the candidate line is replaced by the current line's
            // control address before it reaches the client.
            if (candidateStr != null && mApiLevel == 3) {
                candidateStr = changeRemoteCandidate(candidateStr);
            }
            IceCandidate candidate = new IceCandidate(sdpMid, sdpMLineIndex, candidateStr);
            client.addIceCandidate(candidate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 将候选地址中的 "IP 端口" 替换为当前线路的控制地址
    private String changeRemoteCandidate(String candidate) {
        if (TextUtils.isEmpty(candidate)) {
            return candidate;
        }
        if (mSwPlayInfo != null) {
            final String IPADDRESS_PATTERN = "(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\s+\\d+";
            Pattern pattern = Pattern.compile(IPADDRESS_PATTERN);
            Matcher matcher = pattern.matcher(candidate);
            // Only the first match is used, but String.replace swaps every literal occurrence of
            // that text.
            String ip = matcher.find() ? matcher.group() : null;
            if (!TextUtils.isEmpty(ip) && mSwPlayInfo != null) {
                SelectPlayInfo playInfo = ControlLineUtil.getCurrentLineUdpInfo(mSwPlayInfo);
                // The candidate is returned unchanged unless the current UDP line has a non-empty
                // control IP and a positive port.
                if (playInfo != null && !TextUtils.isEmpty(playInfo.getControlIp()) && playInfo.getControlPort() > 0) {
                    candidate = candidate.replace(ip, playInfo.getControlIp() + " " + playInfo.getControlPort());
                }
            }
        }
        return candidate;
    }

    /**
     * Pulls the rtt value out of a comma-separated text. For "a=1,rtt=35,b=2", the substring from
     * "rtt=" is "rtt=35,b=2". Cutting it at the first comma gives "rtt=35", and skipping four
     * characters leaves 35. When "rtt=" or a following comma is missing, the exception is
     * swallowed and rtt is left as it was.
     */
    private void handlerCRWI(String info) {
        if (!TextUtils.isEmpty(info)) {
            try {
                String rttInfo = info.substring(info.indexOf("rtt="));
                int rtt = Integer.valueOf(rttInfo.substring(0, rttInfo.indexOf(",")).substring(4));
                if (mPerformanceBean != null) {
                    mPerformanceBean.setRtt(rtt);
                }
                SWLog.debug(TAG, "handlerCRWI rtt: " + rtt);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Strips any prefix before the "{ssrc:" marker and parses the rest as JSON to read decode_ms.
     * The marker must come after at least one character; at index 0 or when absent, the payload is
     * ignored.
     */
    private void handlerVideoReceiveStream(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            int jsonDataIndex = jsonData.indexOf("{ssrc:");
            if (jsonDataIndex > 0) {
                jsonData = jsonData.substring(jsonDataIndex);
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    if (jsonObject.has("decode_ms")) {
                        int decodeTime = jsonObject.getInt("decode_ms");
                        if (mPerformanceBean != null) {
                            mPerformanceBean.setDecodeTime(decodeTime);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static handler bound to the WebRTC looper. It routes each message code to the matching
     * method on the data source, so all of them run serially on that one thread. Payloads for
     * codes 102 and 103 are converted with toString before parsing.
     */
    public static class WebrtcEventHandler extends Handler {
        private SWDataSourceWebrtc mSWDataSourceWebrtc;

        public WebrtcEventHandler(SWDataSourceWebrtc swDataSourceWebrtc, Looper looper) {
            super(looper);
            mSWDataSourceWebrtc = swDataSourceWebrtc;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_RTC_STATS:
                    if (mSWDataSourceWebrtc != null) {
                        mSWDataSourceWebrtc.handlerWebrtcStatus(msg.obj);
                    }
                    break;
                case HANDLE_VIDEO_RECEIVE_INFO:
                    if (mSWDataSourceWebrtc != null) {
                        mSWDataSourceWebrtc.handlerVideoReceiveStream(msg.obj.toString());
                    }
                    break;
                case HANDLE_CRWI_INFO:
                    if (mSWDataSourceWebrtc != null) {
                        mSWDataSourceWebrtc.handlerCRWI(msg.obj.toString());
                    }
                    break;
                case HANDLE_CREATE_WEBRTC_CLIENT:
                    if (mSWDataSourceWebrtc != null) {
                        mSWDataSourceWebrtc.onCreateWebrtcClient(msg.arg1);
                    }
                    break;
                case HANDLE_GET_WEBRTC_STATE:
                    if (mSWDataSourceWebrtc != null) {
                        mSWDataSourceWebrtc.onGetWebrtcState();
                    }
                    break;
            }
        }
    }

    /**
     * Handles one RTCStats report, cast from obj to JSONObject. A video report fills the
     * PerformanceBean and then emits it. An audio report only stores its packet count.
     */
    private void handlerWebrtcStatus(Object info) {
        if (mPerformanceBean == null) {
            mPerformanceBean = new PerformanceBean();
        }

        if (info != null) {
            try {
                // Rate-limits the raw report log while no video frame has been rendered; once the
                // first frame arrives, these logs stop.
                if (!isFirstVideoFrame && ++saveLogNum >= 3) {
                    SWLog.info("SWDataSourceWebrtc", "handlerWebrtcStatus info no video: " + info);
                    saveLogNum = 0;
                }

                JSONObject jsonObject = (JSONObject) info;

                if (jsonObject.has("decoderImplementation")) {
                    String decoderImplementation = jsonObject.getString("decoderImplementation");
                    if (baseInfo != null) {
                        DecodeInfo decodeInfoObject = baseInfo.decodeInfo;
                        if (decodeInfoObject != null) {
                            // The decoder name is written only once, so the first non-empty
                            // implementation reported wins.
                            if (TextUtils.isEmpty(decodeInfoObject.decoderImplementation)) {
                                decodeInfoObject.decoderImplementation = decoderImplementation;
                            }
                            if(!TextUtils.isEmpty(decoderImplementation)) {
                                String videoDecodeType = null;
                                String mediaFormat = null;
                                // Any name containing "hevc" or "h265" (case-insensitive) is
                                // treated as H.265. Every other name, including an empty-free
                                // unknown one, falls back to H.264 and "video/avc".
                                if (decoderImplementation.toLowerCase().contains("hevc") || decoderImplementation.toLowerCase().contains("h265")) {
                                    videoDecodeType = "H265HardDecode";
                                    mediaFormat = "video/hevc";
                                } else {
                                    videoDecodeType = "H264HardDecode";
                                    mediaFormat = "video/avc";
                                }

                                if (baseInfo != null) {
                                    if (TextUtils.isEmpty(baseInfo.videoDecodeType)) {
                                        baseInfo.videoDecodeType = videoDecodeType;
                                    }
                                }
                                com.nortetec.base.uplog.LogBean.setDecodeType(videoDecodeType);
                                // Listeners are notified only when the format changes. Repeated
                                // reports of the same codec produce no calls.
                                if (internalListener != null && !TextUtils.equals(mediaFormat, lastMediaFormat)) {
                                    lastMediaFormat = mediaFormat;
                                    internalListener.videoDecodeTypeNotify(mediaFormat);
                                }
                            }
                        }
                    }
                }
                if (jsonObject.has("mediaType")) {
                    String mediaType = jsonObject.getString("mediaType");
                    if ("video".equals(mediaType)) {
                        if (jsonObject.has("packetsReceived")) {
                            long packetsReceived = jsonObject.getLong("packetsReceived");
                            mPerformanceBean.setTotalVideoPacketsReceived(packetsReceived);
                        }

                        if (jsonObject.has("packetsLost")) {
                            long packetsLost = jsonObject.getLong("packetsLost");
                            mPerformanceBean.setTotalVideoPacketsLost(packetsLost);
                        }

                        if (jsonObject.has("framesReceived")) {
                            long framesReceived = jsonObject.getLong("framesReceived");
                            mPerformanceBean.setTotalFramesReceived(framesReceived);

                            if (jsonObject.has("framesDecoded")) {
                                long framesDecoded = jsonObject.getLong("framesDecoded");

                                if (jsonObject.has("framesDropped")) {
                                    long framesDropped = jsonObject.getLong("framesDropped");
                                }
                            }
                        }

                        if (jsonObject.has("frameWidth")) {
                            int frameWidth = jsonObject.getInt("frameWidth");
                            mPerformanceBean.setWidth(frameWidth);
                        }

                        if (jsonObject.has("frameHeight")) {
                            int frameHeight = jsonObject.getInt("frameHeight");
                            mPerformanceBean.setHeight(frameHeight);
                        }

                        if (jsonObject.has("framesDropped")) {
                            long framesDropped = jsonObject.getLong("framesDropped");
                            mPerformanceBean.setTotalFramesDropped(framesDropped);
                        }

                        if (jsonObject.has("bytesReceived")) {
                            long bytesReceived = jsonObject.getLong("bytesReceived");
                            mPerformanceBean.setTotalBitRate(bytesReceived);
                        }

                        if (jsonObject.has("lastPacketReceivedTimestamp")) {
                            double lastPacketReceivedTimestamp = jsonObject.getDouble("lastPacketReceivedTimestamp");
                            mPerformanceBean.setLastPacketReceivedTimestamp((long) lastPacketReceivedTimestamp);
                        }

                        // Reports without framesPerSecond store 0, so a stalled stream shows 0 fps
                        // instead of the previous value.
                        if (jsonObject.has("framesPerSecond")) {
                            double framesPerSecond = jsonObject.getDouble("framesPerSecond");
                            mPerformanceBean.setFps((int) framesPerSecond);
                        } else {
                            mPerformanceBean.setFps(0);
                        }

                        if (jsonObject.has("decoderImplementation")) {
                            String decoderImplementation = jsonObject.getString("decoderImplementation");
                            com.nortetec.base.uplog.LogBean.setOmxMode(decoderImplementation);
                        }

                        // Emission happens only while an mListener is attached; otherwise the
                        // counters keep accumulating.
                        if (mListener != null && mPerformanceBean != null) {
                            // Averages the decode time over the frames decoded since the last
                            // report. For example, sDecodeTimeMs 300 and sDecodeNum 20 give 15.
                            // Both statics are then zeroed so the next report covers a fresh
                            // window. This value overrides any decode_ms stored earlier.
                            if (VideoDecoderWrapper.sDecodeNum > 0 && VideoDecoderWrapper.sDecodeTimeMs > 0) {
                                mPerformanceBean.setDecodeTime(VideoDecoderWrapper.sDecodeTimeMs / VideoDecoderWrapper.sDecodeNum);
                                VideoDecoderWrapper.sDecodeNum = 0;
                                VideoDecoderWrapper.sDecodeTimeMs = 0;
                            }

                            // The log string is captured before reset, so listeners and tracking
                            // see this report's values.
                            String performanceLog = mPerformanceBean.toString();
                            // With a threshold of 1 every report is logged: the counter goes to 1,
                            // logs and returns to 0.
                            if (++savePerformanceLogNum >= 1) {
                                SWLog.info("performance", performanceLog);
                                savePerformanceLogNum = 0;
                            }

                            LogBean.setNetDelay(UploadUtils.getNetDelay(performanceLog));
                            LogBean.setWidth(mPerformanceBean.getWidth());
                            LogBean.setHeight(mPerformanceBean.getHeight());
                            // Packet loss is recorded for tracking only when the bean's text
                            // parses as a decimal number.
                            if(Util.isDoubleOrFloat(mPerformanceBean.getPacketLost())) {
                                TrackingUtils.recordPacketLoss(sdkTrackingData, Float.valueOf(mPerformanceBean.getPacketLost()));
                            }
                            // Clears the bean's per-report state after the snapshot so the next
                            // report starts from fresh counts.
                            mPerformanceBean.reset();
                            TrackingUtils.enqueueTrackingEvent(sdkTrackingData, performanceLog);
                            mListener.onPlayInfo(performanceLog);
                            WebrtcCoreCallback.OnVideoEvaDataCallback evaDataCallback = WebrtcCoreCallback.onVideoEvaDataCallback;
                            if (evaDataCallback != null) {
                                evaDataCallback.onVideoPlayInfo(performanceLog);
                            }
                        }
                    } else if ("audio".equals(mediaType)) {
                        if (jsonObject.has("packetsReceived")) {
                            long packetsReceived = jsonObject.getLong("packetsReceived");
                            mPerformanceBean.setTotalAudioPacketsReceived(packetsReceived);
                        }
                    }
                }
            } catch (JSONException e) {
                SWLog.exception("handlerWebrtcStatus", e);
                SWLog.error("handlerWebrtcStatus", info.toString());
            } catch (NumberFormatException e1) {
                SWLog.exception("handlerWebrtcStatus", e1);
                SWLog.error("handlerWebrtcStatus", info.toString());
            }
        }
    }

    /**
     * 初始化 webrtc so，加载成功后初始化 WebRtcClient。
     */
    public static void init(Application context,
                            int businessType, boolean isDebug, boolean isTestEnv,
                            String soDirLocal, String soNameLocal, String soVersionRequired,
                            Boolean using64Bits, PlayInitListener listener) {
        // Starts the load as attempt 1 with no request object. WebRtcClient is initialized only on
        // success, before the caller's listener is told the result.
        CommonUtils.sApplication = context;
        loadSo(context, soDirLocal, soNameLocal, soVersionRequired, using64Bits, 1, null, new PlayInitListener() {
            @Override
            public void initCallBack(int errCode, String info) {
                if (errCode == 0) {
                    if (context != null) {
                        WebRtcClient.init(context);
                    }
                }
                if (listener != null) {
                    listener.initCallBack(errCode, info);
                }
            }
        });
    }

    public static void loadSoResult(int errorCosedFrom,  Boolean using64Bits,Application context, String soDirLocal, String soNameLocal, String soVersionRequired,
                                    HandlerNetworkRequest request, PlayInitListener listener, int errCode, String info) {
        // Forwards unchanged to onLoadSoResult.
        onLoadSoResult(errorCosedFrom,  using64Bits, context, soDirLocal, soNameLocal, soVersionRequired,
                request, listener, errCode, info);
    }

    private static void onLoadSoResult(int errorCosedFrom, Boolean using64Bits, Application context, String soDirLocal, String soNameLocal, String soVersionRequired,
                                       HandlerNetworkRequest request, PlayInitListener listener, int errCode, String info) {
        SWLog.error(TAG, "initCallBack resultCode: " + errCode + ", msg: " + info);
        // Retries only for code 10005 whose message contains "-11", and only while the attempt
        // number is below 3. Starting from 1, attempts 1 and 2 retry as 2 and 3, and attempt 3
        // reports its result, so there are at most three loads.
        if (errCode == 10005 && !TextUtils.isEmpty(info) && (info.contains("-11")) && errorCosedFrom < 3) {
            // This specific message switches the retry to the 32-bit library; otherwise the retry
            // keeps the same bitness.
            if (info.contains("64-bit instead of 32-bit")) {
                using64Bits = false;
            }
            SWLog.error(TAG, "using64Bitso : " + using64Bits);
            // The same request object is passed on, so it is released only once a final result is
            // reported.
            loadSo(context, soDirLocal, soNameLocal, soVersionRequired, using64Bits, ++errorCosedFrom, request, listener);
            return;
        }

        if (errCode != 0) {
            StatisticsHelper.upErrLog(10005, info);
        } else {
            // Success marks the library loaded, so later loadSo calls short-circuit.
            sIsInitiated = true;
        }
        if (listener != null) {
            listener.initCallBack(errCode, info);
        }
        // Releases the network request after the final callback.
        request.release();
    }

    /**
     * Loads the native library once per process. The remote path hands every parameter to a
     * SoLoadCallback along with the attempt number and request. The local path loads synchronously
     * and reports the result directly.
     */
    public static void loadSo(Application context, String soDirLocal, String soNameLocal, String soVersionRequired, Boolean using64Bits,
                              int errorCosedFrom, HandlerNetworkRequest request, PlayInitListener listener) {
        if (sIsInitiated) {
            if (listener != null) {
                listener.initCallBack(0, "webrtc Already initialized!");
            }
            return;
        }

        CommonUtils.sApplication = context;
        if (!sUseLocalSo) {  // so check
            // A request is created on the first attempt and reused on retries.
            if (request == null) {
                request = new HandlerNetworkRequest();
            }
            request.checkLib(soDirLocal, soNameLocal, soVersionRequired, using64Bits, false, 2, context, new SoLoadCallback(context, soDirLocal, soNameLocal,
                    soVersionRequired, using64Bits, errorCosedFrom,request, listener));
        } else {
            // Catches Throwable because a missing library raises UnsatisfiedLinkError, which is an
            // Error and not an Exception.
            try {
                System.loadLibrary("jingle_peerconnection_mci_so");
            } catch (Throwable e) {
                e.printStackTrace();

                LogBean.setServerToken(AesUtils.getRandomPass(8));

                StatisticsHelper.upErrLog(10005, "errCode: -12, info: can't find so");
                if (listener != null) {
                    listener.initCallBack(10005, "errCode: -12, info: can't find so");
                }
                return;
            }
            sIsInitiated = true;
            Log.d(TAG, "preLoad webrtc so success");
            if (listener != null) {
                listener.initCallBack(0, "load webrtc so!");
            }
        }
    }

    /**
     * Runs on the event thread after the surface is bound, and ignores any client that has been
     * replaced, stopped or errored. It then applies the stored audio pause state and flushes the
     * cached offer before the cached candidate, in line with WebRTC's need for a remote
     * description before candidates are added. Only the latest candidate survives here, because
     * each one overwrites the field.
     */
    private void onWebrtcClientSurfaceReady(WebRtcClient client) {
        if (mWebRtcClient != client || client == null || client.isStopOrError()) {
            return;
        }
        client.setPauseAudio(isAudioPause);
        isIceConnected = false;
        if (!TextUtils.isEmpty(this.sdp)) {
            String tempSdp = this.sdp;
            // The cache is cleared before use, so a re-entrant call cannot apply the same offer
            // twice.
            this.sdp = null;
            client.createAnswer(tempSdp);
        }

        if (!TextUtils.isEmpty(this.candidate)) {
            String cacheCandidate = this.candidate;
            this.candidate = null;
            applyWebrtcCandidate(client, cacheCandidate);
        }
    }

    /**
     * Runs the task inline when already on the main thread; otherwise posts it without waiting.
     */
    private void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Runs the task on the main thread and blocks for up to WEBRTC_RELEASE_WAIT_MS. It returns
     * true only if the task finished in time. It returns false if posting failed, if the wait was
     * interrupted (the interrupt flag is restored), or on timeout; after a timeout the task may
     * still run later.
     */
    private boolean runOnMainThreadAndWait(final Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return true;
        }
        final Object lock = new Object();
        // A one-element array gives the anonymous Runnable a mutable flag to share with the
        // waiting thread.
        final boolean[] finished = new boolean[]{false};
        boolean posted = new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    synchronized (lock) {
                        finished[0] = true;
                        lock.notifyAll();
                    }
                }
            }
        });
        if (!posted) {
            SWLog.error(TAG, "runOnMainThreadAndWait post failed");
            return false;
        }
        synchronized (lock) {
            // The flag is checked under the lock, so a task that finished before the wait is not
            // missed.
            if (!finished[0]) {
                try {
                    lock.wait(WEBRTC_RELEASE_WAIT_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return finished[0];
    }

    /**
     * Runs the task inline on the WebRTC looper or posts it there. After stop has nulled the
     * handler, the task is logged and dropped.
     */
    private void runOnWebrtcEventThread(final Runnable task) {
        Handler handler = mWebrtcEventHandler;
        if (handler == null) {
            SWLog.error(TAG, "runOnWebrtcEventThread mWebrtcEventHandler is null");
            return;
        }
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
            return;
        }
        handler.post(task);
    }

    /**
     * Same wait scheme as runOnMainThreadAndWait, but on the WebRTC looper. A call made from that
     * looper runs inline, because waiting on its own queue would always time out.
     */
    private boolean runOnWebrtcEventThreadAndWait(final Runnable task) {
        Handler handler = mWebrtcEventHandler;
        if (handler == null) {
            SWLog.error(TAG, "runOnWebrtcEventThreadAndWait mWebrtcEventHandler is null");
            return false;
        }
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
            return true;
        }
        final Object lock = new Object();
        final boolean[] finished = new boolean[]{false};
        boolean posted = handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    synchronized (lock) {
                        finished[0] = true;
                        lock.notifyAll();
                    }
                }
            }
        });
        if (!posted) {
            SWLog.error(TAG, "runOnWebrtcEventThread post failed");
            return false;
        }
        synchronized (lock) {
            if (!finished[0]) {
                try {
                    lock.wait(WEBRTC_RELEASE_WAIT_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return finished[0];
    }

    /**
     * Re-posts a native callback payload to the event thread. After stop the payload is silently
     * dropped, and any exception is only logged.
     */
    private void sendWebRtcCallbackEvent(int what, Object obj) {
        try {
            Handler handler = mWebrtcEventHandler;
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = obj;
                mWebrtcEventHandler.sendMessage(message);
            }
        } catch (Exception e) {
            SWLog.exception(TAG, e);
        }
    }

    /**
     * Takes effect only for loadSo calls made after it and only while the library is not yet
     * loaded.
     */
    public static void setUseLocalSo(boolean isUseLocalSo) {
        sUseLocalSo = isUseLocalSo;
    }

    /**
     * Tears the client down in three waited phases. First, stop and removeSink run on the event
     * thread. Next, the surface is released on the main thread, where setSurface bound it. Last,
     * native objects are destroyed back on the event thread. A timed-out phase is logged but the
     * next phase still runs, and the result is true only if all three completed. With no client,
     * only the signalling caches are cleared.
     */
    private boolean stopWebrtcClient() {
        SWLog.info(TAG, "stopWebrtcClient start");
        final WebRtcClient client = mWebRtcClient;
        if (client == null) {
            candidate = null;
            sdp = null;
            return true;
        }

        boolean removedSink = runOnWebrtcEventThreadAndWait(new Runnable() {
            @Override
            public void run() {
                client.stop();
                client.removeSink();
            }
        });
        if (!removedSink) {
            SWLog.error(TAG, "stopWebrtcClient removeSink timeout");
        }

        boolean releasedSurface = runOnMainThreadAndWait(new Runnable() {
            @Override
            public void run() {
                client.releaseSurface();
            }
        });
        if (!releasedSurface) {
            SWLog.error(TAG, "stopWebrtcClient releaseSurface timeout");
        }

        boolean releasedNative = runOnWebrtcEventThreadAndWait(new Runnable() {
            @Override
            public void run() {
                client.destroyPeerConnection();
                client.destroyPeerConnectionFactory();
                client.releaseEgl();
                client.onDestroy();
                // The field is cleared only if it still points at this client, so a client created
                // meanwhile is kept.
                if (mWebRtcClient == client) {
                    mWebRtcClient = null;
                }
            }
        });
        if (!releasedNative) {
            SWLog.error(TAG, "stopWebrtcClient release native timeout");
        }

        SWLog.info(TAG, "stopWebrtcClient end");
        candidate = null;
        sdp = null;
        return removedSink && releasedSurface && releasedNative;
    }

    /**
     * Returns -1 until ICE has connected; after that it defers to the base implementation.
     */
    @Override
    public int aAVTransReq(int businessType) {
        SWLog.info(TAG, "aAVTransReq playtype: " + businessType + ", isIceConnected: " + isIceConnected);
        if (isIceConnected) {
            return super.aAVTransReq(businessType);
        }
        return -1;
    }

    /**
     * Detaches touch input and cancels any queued client creation before teardown, so no new
     * client is built during it. If teardown timed out, queued messages are kept so the pending
     * release runnables can still run. The handler field is nulled either way, and quitSafely lets
     * messages already due finish before the thread exits.
     */
    @Override
    public synchronized void stop() {
        SWLog.info(TAG, "stop");
        if (mSurfaceViewRenderer != null && mSurfaceViewRenderer instanceof WebRtcViewRender) {
            ((WebRtcViewRender) mSurfaceViewRenderer).setITouch(null);
        }
        if (mWebrtcEventHandler != null) {
            mWebrtcEventHandler.removeMessages(HANDLE_CREATE_WEBRTC_CLIENT);
        }
        boolean stopped = stopWebrtcClient();
        if (mWebrtcEventHandler != null) {
            if (stopped) {
                mWebrtcEventHandler.removeCallbacksAndMessages(null);
            } else {
                SWLog.error(TAG, "stopWebrtcClient timeout, keep pending release callbacks");
            }
            mWebrtcEventHandler = null;
        }
        if (mWebrtcHandlerThread != null) {
            mWebrtcHandlerThread.quitSafely();
            mWebrtcHandlerThread = null;
        }
        // Resets per-session state before the base stop runs.
        mSwPlayInfo = null;
        iceReconnectNum = 0;
        isErrCodeReport = false;
        super.stop();
    }

    @Override
    public void pause() {
        runOnWebrtcEventThread(new Runnable() {
            @Override
            public void run() {
                if (mWebRtcClient != null) {
                    mWebRtcClient.setPauseAv(false, false);
                }
            }
        });
    }


    @Override
    public void resume() {
        runOnWebrtcEventThread(new Runnable() {
            @Override
            public void run() {
                if (mWebRtcClient != null) {
                    mWebRtcClient.setPauseAv(isAudioPause, true);
                }
                lastReceiveFrameTime = -1;
            }
        });
    }

    @Override
    public void onReconnecting(int type, int times) {
        if (mListener != null) {
            mListener.onReconnecting(type, times);
        }
        if (mWebrtcEventHandler != null) {
            mWebrtcEventHandler.removeMessages(HANDLE_CREATE_WEBRTC_CLIENT);
        }

        stopWebrtcClient();
    }

    @Override
    public void onVideoResolutionChanged(int videoW, int videoH, int rotate) {
        SWLog.info(TAG, "onVideoResolutionChanged videoW: " + videoW + ", videoH: " + videoH + ", rotation: " + rotate);
        com.nortetec.base.uplog.LogBean.setResponseResolution(videoW + " x " + videoH);
        if (mListener != null) {
            mListener.onVideoSizeChanged(videoW, videoH);
        }
    }

    @Override
    public void handleDisconnect(int errCode, String info) {
        if (autoTcp && Util.checkSupportP2P2TcpP2P(errCode, mSwPlayInfo)) {
            com.nortetec.base.uplog.LogBean.setPauseErrCode(errCode);
            StatisticsHelper.upErrLog(10013, 1);
            SWLog.info(TAG, "P2pChangeTcpP2p");
            if (internalListener != null) {
                internalListener.protocolModeChangeNotify("p2pChangeTcpP2p", "P2pChangeTcpP2p");
            }
        } else if (autoTcp && (Util.checkIsNetworkError(errCode) || errCode == 10014)
                && mSwPlayInfo != null && mSwPlayInfo.androidRuleBean == null
                && "webrtc-quic".equals(mSwPlayInfo.getWebrtcMode())) {  //quic-p2p
            com.nortetec.base.uplog.LogBean.setPauseErrCode(errCode);
            StatisticsHelper.upErrLog(10019, 1);
            SWLog.info(TAG, "Webrtc-Quic Change Quic");
            if (internalListener != null) {
                internalListener.protocolModeChangeNotify("webrtc-quic Change quic-p2p", "Webrtc-Quic Change Quic");
            }
        } else {
            // The local variable shadows the field; it defaults to true when there is no internal
            // listener and is then copied to the field.
            boolean isErrCodeReport = true;
            if (internalListener != null) {
                isErrCodeReport = internalListener.errCodeNotify(errCode);
            }
            this.isErrCodeReport = isErrCodeReport;
            if (mListener != null && isErrCodeReport) {
                mListener.onDisconnected(true, errCode, info);
            }
        }
    }

    @Override
    public void audioPauseOrResume(final boolean isResume) {
        SWLog.info(TAG, "audioPauseOrResume isResume: " + isResume);
        runOnWebrtcEventThread(new Runnable() {
            @Override
            public void run() {
                isAudioPause = isResume;
                if (mWebRtcClient != null) {
                    mWebRtcClient.setPauseAudio(isResume);
                }

            }
        });
    }

    @Override
    public void onGetWebrtcPlayInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                if (mPerformanceBean == null) {
                    mPerformanceBean = new PerformanceBean();
                }

                if (jsonObject.has("upRate")) {
                    long upRate = jsonObject.getLong("upRate");
                    mPerformanceBean.setuPRate(upRate);
                }
                if (2 == mBusinessType) {
                    if (jsonObject.has("rtt")) {
                        int rtt = jsonObject.getInt("rtt");
                        mPerformanceBean.setRtt(rtt);
                    }
                } else {
                    if (jsonObject.has("delayTime")) {
                        int delayTime = jsonObject.getInt("delayTime");
                        mPerformanceBean.setRtt(delayTime);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWebrtcCandidate(final String strCandidate) {
        runOnWebrtcEventThread(new Runnable() {
            @Override
            public void run() {
                SWLog.debug(TAG, "onWebrtcCandidate candidate: " + strCandidate);
                candidate = strCandidate;

                if (!TextUtils.isEmpty(strCandidate) && mWebRtcClient != null) {
                    candidate = null;
                    applyWebrtcCandidate(mWebRtcClient, strCandidate);
                }
            }
        });
    }

    @Override
    public void onWebrtcSdp(final String strSdp) {
        runOnWebrtcEventThread(new Runnable() {
            @Override
            public void run() {
                sdp = strSdp;
                SWLog.debug(TAG, "onWebrtcSdp len: " + strSdp.length() + ", sdp: " + strSdp);
                if (!TextUtils.isEmpty(strSdp) && mWebRtcClient != null) {
                    sdp = null;
                    mWebRtcClient.createAnswer(strSdp);
                }
            }
        });
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        iceReconnectNum = 0;
        SWLog.info(TAG, "sendWebrtcCandidate");
        sendWebrtcCandidate(iceCandidate.sdpMid, iceCandidate.sdpMLineIndex,
                iceCandidate.sdp);
    }

    @Override
    public void onWebRtcCallBack(String key, Object obj) {
        switch (key) {
            case "RTCStats":
                sendWebRtcCallbackEvent(HANDLE_RTC_STATS, obj);
                break;
            case "VideoReceiveStream":
                sendWebRtcCallbackEvent(HANDLE_VIDEO_RECEIVE_INFO, obj);
                break;
            case "CRWI":
                sendWebRtcCallbackEvent(HANDLE_CRWI_INFO, obj);
                break;
            case "iceConnectState":
                if ("iceConnectConnected".equals(obj)) {	// ice 建立
                    if (baseInfo != null) {
                        // Only the initial state -1 is moved to 0; any other recorded state is
                        // left alone.
                        if (baseInfo.iceConnectState == -1) {
                            baseInfo.iceConnectState = 0;
                        }

                        long now = SystemClock.elapsedRealtime();
                        // For example, with connectStartTime 10000 and now 10850 the cost is 850
                        // ms. It is stored only while iceConnectCost is not yet positive, so
                        // reconnects do not overwrite the first measurement.
                        long firstConnectCostMs = now - baseInfo.connectStartTime;
                        if (baseInfo.iceConnectCost <= 0) {
                            baseInfo.iceConnectCost = firstConnectCostMs;
                        }
                    }
                    isIceConnected = true;
                    onGetWebrtcState();
                }
                break;
            case "answerSdp":
                String tempSdp = (String) obj;
                // At API level 4 each CR and LF becomes a two-character escape: "v=0\r\n" turns
                // into "v=0\\r\\n", a literal backslash followed by r or n.
                if (mApiLevel == 4) {
                    // 将换行符转义
                    StringBuilder newSdp = new StringBuilder();
                    for (int i = 0; i < tempSdp.length(); i++) {
                        char currentChar = tempSdp.charAt(i);
                        if (currentChar == '\r') {
                            newSdp.append("\\r");
                        } else if (currentChar == '\n') {
                            newSdp.append("\\n");
                        } else {
                            newSdp.append(currentChar);
                        }
                    }
                    tempSdp = newSdp.toString();
                }
                SWLog.debug(TAG, "onWebRtcCallBack type: " + key + ", msg:length: " + tempSdp.length());
                sendWebrtcSdp(tempSdp);
                break;
        }
    }

    @Override
    public void onGetWebrtcState() {
        runOnWebrtcEventThread(new Runnable() {
            @Override
            public void run() {
                Handler handler = mWebrtcEventHandler;
                if (handler != null && mWebRtcClient != null && !mWebRtcClient.isStopOrError()) {
                    mWebRtcClient.getStates();
                    handler.removeMessages(HANDLE_GET_WEBRTC_STATE);
                    Message message = Message.obtain();
                    message.what = HANDLE_GET_WEBRTC_STATE;
                    handler.sendMessageDelayed(message, 1000);
                }
            }
        });
    }

    @Override
    public void onFirstFrameRendered() {
        SWLog.info(TAG, "onFirstFrameRendered");
        isFirstVideoFrame = true;
        // The global first-video flag is read before being set. mListener hears only about the
        // first stream, while the internal listener is told every time whether a stream was
        // already seen.
        boolean firstStream = Util.isFirstVideoReceive();
        if (mListener != null && !firstStream) {
            mListener.onRenderedFirstFrame(null, FrameSizeHolder.displaySize.width, FrameSizeHolder.displaySize.height);
        }
        Util.setIsFirstVideoReceive(true);
        if (internalListener != null) {
            internalListener.onFirstFrameRendered("firstVideoStream", "first frame", firstStream);
        }
    }

    @Override
    public void onCreateWebrtcClient(int num) {
        SWLog.debug(TAG, "onCreateWebrtcClient num: " + num);
        if (mSurfaceViewRenderer != null) {
            if (mWebRtcClient == null) {
                final WebRtcClient client = mWebRtcClient = new WebRtcClient(SWDataSourceWebrtc.this);
                lastReceiveFrameTime = -1;
                client.onCreate(CommonUtils.sApplication, new VideoDecoder.ClientCallback() {
                    @Override
                    public void onDecodedFrame() {
                        long now = System.currentTimeMillis();
                        // Jitter is the gap between consecutive decoded frames; for example,
                        // frames at 1000 and 1033 ms record 33. The first frame after creation or
                        // resume only sets the timestamp.
                        if (lastReceiveFrameTime > 0) {
                            int interval = (int) (now - lastReceiveFrameTime);
                            TrackingUtils.recordJitter(sdkTrackingData, interval);
                        }
                        lastReceiveFrameTime = now;
                    }

                    @Override
                    public void onDecodedNotify(int errorCode, String deviceName) {
                        // The decoder name is stored only on errorCode 0 with a non-empty name.
                        if (errorCode == 0) {
                            if (baseInfo != null && !TextUtils.isEmpty(deviceName)) {
                                baseInfo.decoderName = deviceName;
                            }
                        }
                    }
                });
                final SurfaceViewRenderer surface = mSurfaceViewRenderer;

                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebRtcClient != client || client == null || surface == null || client.isStopOrError()) {
                            return;
                        }
                        client.setSurface(surface);
                        runOnWebrtcEventThread(new Runnable() {
                            @Override
                            public void run() {
                                onWebrtcClientSurfaceReady(client);
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onDrawFrame() {
        if (mPerformanceBean.getLastFrameTimestamp() == 0) {
            mPerformanceBean.setLastFrameTimestamp(SystemClock.elapsedRealtime());
        } else {
            final long currentTime = SystemClock.elapsedRealtime();
            final long delay = currentTime - mPerformanceBean.getLastFrameTimestamp();
            if (delay > avgRenderDelay * 2L) {
                if (delay > 125L) {
                    mPerformanceBean.setBigJankNum(mPerformanceBean.getBigJankNum() + 1);
                    mPerformanceBean.addBigJankTime(delay);
                } else if (delay > 84L) {
                    mPerformanceBean.setJankNum(mPerformanceBean.getJankNum() + 1);
                    mPerformanceBean.addJankTime(delay);
                }
            }
            mPerformanceBean.setLastFrameTimestamp(currentTime);
        }
        mPerformanceBean.setRenderFps(mPerformanceBean.getRenderFps() + 1);
    }

    @Override
    public void onTouchEvent(final int action, final int actionID, final int[] pointID, final int[] position, final float[] pressure) {
        int touchX = pointID[0];
        int touchY = position[0];
        boolean isDebug = SWLog.isDebug;
        resetTime(true);
        sendTouchEvent(action, actionID, pointID, position, pressure);
    }
    @Override
    public void onTouchEvent(MotionEvent event, boolean isShowTime) {
        HandlerTouchEvent.handlerMotionEvent(event, isShowTime, this);
    }
}
