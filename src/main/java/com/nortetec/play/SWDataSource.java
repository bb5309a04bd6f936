/*
 * Wraps a native remote-play session as a DataSource. Java calls reach the native layer through
 * wrappers that hold the inherited lock, and the native side calls back through
 * postEventFromNative and the nativeOn* methods. Events become Messages for an EventHandler on a
 * private HandlerThread, which updates tracking, statistics and connection state and forwards each
 * one to the SWDataSourceListener. setPlayParams picks the endpoint, protocol mode and video size
 * and passes them to native code. stop removes the handlers and quits the thread, which only the
 * constructor creates.
 */
package com.nortetec.play;

import android.media.MediaFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import com.garritor.ChangeRecord;
import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.AndroidVideoDecoder;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.av.HandlerAV;
import com.nortetec.base.bean.SelectPlayInfo;
import com.nortetec.base.bean.TouchBean;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.uplog.UploadUtils;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.ControlLineUtil;

import app.codec.DecoderConfig;
import app.codec.VideoDecoder2;

import tracking.ErrorInfo2;
import tracking.PlaybackSessionInfo;
import tracking.SessionReport;
import tracking.TrackingUtils;

import callback.AVCallback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getKeyEventHandler returns this instance, so key and touch input handed to the SWKeyEvent side
 * lands in onKeyDown, onKeyUp and onTouchEvent below.
 */
public class SWDataSource extends DataSource implements SWKeyEvent {
    private static final String TAG = "SWDataSourcer-j";

    /**
     * These are message codes for the handler built in setNoOpsTimeOut. That method sends CREATE
     * once per call, and resetTime sends RESET.
     */
    private static final int RESET_NO_OPS_TIMEOUT = 1;
    private static final int CREATE_NO_OPS_TIMEOUT = 0;
    /**
     * The tick period is in milliseconds. onTick is empty, so only the total duration of each
     * timer has any effect.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private static final String MIMETYPE_AUDIO_AAC = MediaFormat.MIMETYPE_AUDIO_AAC;
    /**
     * nativeOnVideoStreamChanged sets this to the HEVC or AVC MIME type. It is static, so every
     * instance shares it and the latest stream change from any instance wins.
     */
    public static String sDecodeMimeType;

    private long mNativeContext = 0;
    public SWDataSourceListener mListener = null;
    /**
     * setBusinessType stores this value. The constructor passes its businessType only to
     * nativeSetup and leaves this field at 0.
     */
    protected int mBusinessType = 0;
    private EventHandler mEventHandler = null;
    private MainHandler mMainHandler = null;

    /**
     * nativeOnVideoStreamChanged fills these fields. For HEVC, sps holds the VPS and SPS joined
     * together and pps is null. For AVC, each holds the matching parameter set after
     * Util.addH264Heads.
     */
    public byte[] sps = null;
    public byte[] pps = null;

    /**
     * Only the CREATE branch of the timeout handler creates these timers, and stop cancels them
     * and sets them to null. A timer stays null when its timeout is zero or less.
     */
    private MyCountDownTimer mForeGroundCountDownTimer;
    private MyCountDownTimer mBackgroundCountDownTimer;
    /**
     * These timeouts are in milliseconds, converted from the seconds given to setNoOpsTimeOut.
     * MyCountDownTimer.onFinish reads them to report which limit ran out.
     */
    private long mForeGroundTimeOut;
    private long mBackgroundTimeOut;
    /**
     * This stays -1 until setPlayParams sets it. The modes give p2p 3, gw 4, quic-p2p 5 and
     * webrtc-quic 6, and any other mode keeps the caller's value. PLAY_ONINFO sends levels 3, 4
     * and 6 to the WebRTC path, and level 4 skips the post-connect requests.
     */
    public int mApiLevel = -1;
    /**
     * The value starts true and only PLAY_CONTROL_SENSOR_PERMISSION_NOTIFY changes it, and only
     * when a listener is set. start resets HandlerAV's flag but leaves this one as it is.
     */
    private final AtomicBoolean hasControlPermission = new AtomicBoolean(true);

    /**
     * The position of each rate is written into the AAC config in nativeOnAudioStreamChanged, so
     * the order must not change. For example, 48000 sits at index 3 and 44100 at index 4.
     */
    private static final int[] SAMPLING_FREQ = {
            96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000
    };
    /**
     * This is set to 1000 divided by the frame rate in PLAY_ONCONTROLVIDEO_RES. Integer division
     * truncates, so 30 gives 33.
     */
    protected int avgRenderDelay = 0;
    /**
     * This is a local message code handled by EventHandler. It carries a TouchBean so the touch
     * can be sent to native code on the handler thread.
     */
    private static final int HANDLER_SEND_TOUCH_EVENT = 10003;
    private HandlerThread mHandlerThread;

    public SWDataSource(int businessType, SWDataSourceListener listener) {
        // The thread must be started before getLooper, because getLooper returns null for a thread
        // that was never started. All native events are handled on this thread.
        mHandlerThread = new HandlerThread("SWDataSourceHandlerThread");
        mHandlerThread.start();
        mEventHandler = new EventHandler(this, mHandlerThread.getLooper());
        Looper mainLooper = Looper.getMainLooper();
        // The main handler is created only when a main looper exists. Without one, messages sent
        // with isMainLooper true are silently dropped.
        if (mainLooper != null) {
            mMainHandler = new MainHandler(mainLooper);
        }

        this.mListener = listener;

        synchronized (lock) {
            nativeSetup(businessType);
        }
    }

    /**
     * These are the arg1 values of PLAY_ONGATEWAY_NOTIFY. Only the screen-resource event and
     * WEBRTC_UP cause any action.
     */
    private static final int GATEWAY_STATE_REQUEST_SCREEN_RES_EVENT = 6;
    private static final int GATEWAY_STATE_ANSWER_RES_ACK = 8;
    private static final int GATEWAY_STATE_STARTED = 12;
    private static final int GATEWAY_STATE_WEBRTC_UP = 13;

    /**
     * These are the arg1 values of PLAY_ONP2P_NOTIFY. The offer response carries an SDP string in
     * obj, and the candidate state carries a candidate string.
     */
    private static final int WEBRTC_P2P_STATE_SHAKE_OFFER_RES = 4;
    private static final int WEBRTC_P2P_STATE_SHAKE_ON_CANDIDATE = 7;

    /**
     * These are the arg1 states of PLAY_QUIC_NOTIFY. The handler compares arg1 with the literal 3,
     * which is the value of QUIC_STATE_CONNECTED.
     */
    private static final int QUIC_STATE_LOAD_DLL_ERROR = 1;
    private static final int QUIC_STATE_CONNECT_FAILED = 2;
    private static final int QUIC_STATE_CONNECTED = 3;
    private static final int QUIC_STATE_DISCONNECTED = 4;
    private static final int QUIC_STATE_READ_TIMEOUT = 5;
    private static final int QUIC_STATE_READ_ERROR = 6;
    private static final int QUIC_STATE_WRITE_ERROR = 7;
    private static final int QUIC_STATE_ERROR = 8;

    /**
     * Native code calls this static method with the owning instance as webSocketSDK_ref. It posts
     * a Message whose what, arg1 and arg2 come from the native side, whose obj is msgInfo and
     * whose Bundle key "msg" holds the second string.
     */
    public static void postEventFromNative(Object webSocketSDK_ref, int what, int arg1, int arg2, String msgInfo, String msg) {
        String result = msgInfo;

        // This runs on the calling native thread before anything is queued. LogBean reconnect
        // fields and SWNetworkCheck are therefore updated first, and for disconnects arg1 may be
        // replaced by the checker's code before the handler sees it.
        arg1 = netCheckSetParams(what, arg1, arg2);
        SWDataSource swDataSource = (SWDataSource) webSocketSDK_ref;
        // A null reference, or an instance whose stop has already cleared mEventHandler, drops the
        // event without queuing it.
        if (swDataSource == null) {
            return;
        }
        EventHandler handler = swDataSource.mEventHandler;
        if (handler == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);

        Message message = handler.obtainMessage(what, arg1, arg2, result);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * The field is static, so all instances share one checker. setPlayParams creates it once, and
     * release on any instance releases it and sets it to null.
     */
    private static SWNetworkCheck swNetworkCheck = null;

    /**
     * The method returns arg1, changed only for disconnect and kick-out events. It records
     * reconnect attempt counts, start time and outcome in LogBean and in the network checker.
     */
    private static int netCheckSetParams(int what, int arg1, int arg2) {
        switch (what) {
            case PLAY_ONCONNECTED:
                // A connect that follows one or more reconnect attempts counts as a successful
                // reconnect. statisticsReconnectInfo(true) then stamps the same fields again and
                // uploads them.
                if (LogBean.getReConnectCount() > 0) {
                    LogBean.setReconnectSuccessTime(System.currentTimeMillis());
                    LogBean.setReconnectResult(1);
                    statisticsReconnectInfo(true);
                }
                if (swNetworkCheck != null) {
                    swNetworkCheck.setConnectedTime();
                }
                break;
            case PLAY_ONDISCONNECTED:
            case PLAY_KICKED_OUT:
                // A failure is recorded only for network-type error codes. statisticsReconnectInfo
                // also does nothing unless reconnect attempts were counted.
                if (Util.checkIsNetworkError(arg1)) {
                    statisticsReconnectInfo(false);
                }

                try {
                    // A play state of 1 skips the check and keeps the native code. Otherwise the
                    // checker receives the code and returns the code that gets posted. An
                    // exception logs and leaves arg1 as it was.
                    int playState = (swNetworkCheck == null || swNetworkCheck.getPlayState() == null) ? 0 : swNetworkCheck.getPlayState().state;
                    if (playState != 1 && swNetworkCheck != null) {
                        swNetworkCheck.setDisconnectErrorCode(arg1);
                        arg1 = swNetworkCheck.check();
                    }
                } catch (Exception e) {
                    SWLog.exception("netCheckSetParams PLAY_ONDISCONNECTED", e);
                }
                break;
            case PLAY_ONRECONNECTING:
                // Here arg1 is the attempt number, so attempt 1 marks when reconnecting began.
                // Every attempt overwrites the stored count.
                if (arg1 == 1) {
                    LogBean.setReconnectStartTime(System.currentTimeMillis());
                }
                LogBean.setReConnectCount(arg1);
                if (swNetworkCheck != null) {
                    swNetworkCheck.addReconnectErrorCode(arg1, arg2);
                }
                break;
            default:
                break;
        }
        return arg1;
    }

    /**
     * start calls this, and so does the end of the PLAY_ONCONNECTED case, after the render sample
     * has read the count and start time.
     */
    private static void clearReconnectInfo() {
        LogBean.setReConnectCount(0);
        LogBean.setReconnectResult(0);
        LogBean.setReconnectStartTime(0);
        LogBean.setReconnectSuccessTime(0);
        LogBean.setReconnectFailTime(0);
    }

    /**
     * Nothing happens when no reconnect attempts were counted. Otherwise the method stamps the
     * success or failure time, sets the result to 1 or 0 and uploads the "reconnectInfo"
     * statistic.
     */
    private static void statisticsReconnectInfo(boolean isSuccess) {
        if (LogBean.getReConnectCount() > 0) {
            long time = System.currentTimeMillis();
            if (isSuccess) {
                LogBean.setReconnectSuccessTime(time);
                LogBean.setReconnectResult(1);
            } else {
                LogBean.setReconnectFailTime(time);
                LogBean.setReconnectResult(0);
            }
            StatisticsHelper.upStatInfo("reconnectInfo");
        }
    }

    /**
     * This handler receives the messages that sendMessage and sendMessageDelayed route with
     * isMainLooper true. stop removes its pending messages and drops the reference.
     */
    public class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
            }
        }
    }

    /**
     * PLAY_ONOUTPUTBRIGHT's arg1 is divided by this value, so 500000 becomes a brightness of 0.5.
     */
    private static final float BASE_ONOUTPUTBRIGHT = 1000000.0f;
    private static final float INIT_VALUE_FLOAT = 0.0f;
    /**
     * These are the what codes posted from native code through postEventFromNative.
     * PLAY_KICKED_OUT shares the PLAY_ONDISCONNECTED handling, and PLAY_RESOLUTION_CHANGED is also
     * posted from nativeOnVideoStreamChanged.
     */
    private static final int PLAY_ONCONNECTED = 200;
    private static final int PLAY_ONRECONNECTING = 199;
    private static final int PLAY_ONDISCONNECTED = 201;
    private static final int PLAY_ONSCREENROTATION = 202;
    private static final int PLAY_ONSENSORINPUT = 203;
    private static final int PLAY_ONINFO = 204;
    private static final int PLAY_ONCONTROLUSERCOUNT = 205;
    private static final int PLAY_ONCONTROLQUERYAUTH_REQ = 206;
    private static final int PLAY_ONCONTROLAUTHCHANGE = 207;
    private static final int PLAY_ONCONTROLTIME = 208;
    private static final int PLAY_ONCOPYTOREMOTE_RES = 209;
    private static final int PLAY_ONCONTROLVIDEO_RES = 210;
    private static final int PLAY_ONSCREEN_SHARED_RES = 211;
    private static final int PLAY_KICKED_OUT = 2011;
    private static final int PLAY_RESOLUTION_CHANGED = 999;
    private static final int PLAY_ONOUTPUTSTRING = 233;
    private static final int PLAY_ONOUTPUTBRIGHT = 234;
    private static final int PLAY_ONOUTPUTCLIPER = 235;
    private static final int PLAY_ONOUTPUTCURSOR = 236;
    private static final int PLAY_ONTRANSPARENTMSG_REQ = 231;
    private static final int PLAY_ONTRANSPARENTMSG_RES = 232;
    private static final int PLAY_ONOUT_FILE_URL = 240;
    private static final int PLAY_ONOUT_GAME_VIDEOFILE_URL = 241;

    private static final int PLAY_ONKEYBOARDTYPE = 247;
    private static final int PLAY_CLOUD_NOTIFY = 248;
    private static final int PLAY_ONSDKINFO_RES = 249;

    private static final int PLAY_CLOUDAPP_STATE = 250;
    private static final int PLAY_CLOUD_PHONE_EVENT = 251;
    private static final int PLAY_ONWSSHAKE_SUCCESSED = 252;
    private static final int PLAY_ONGATEWAY_NOTIFY = 253;
    private static final int PLAY_ONP2P_NOTIFY = 254;
    private static final int PLAY_TCP_CONNECTED = 255;
    private static final int PLAY_VIDEO_QUALITY_CHANGED = 256;
    private static final int PLAY_NAV_BAR_STATE = 257;
    private static final int PLAY_REMOTE_KEYBOARD_RES = 258;
    private static final int PLAY_ONTRANSPARENT_ENCODE_SHAKE_REQ = 259;
    private static final int PLAY_ONTRANSPARENT_ENCODE_SHAKE_RES = 260;
    private static final int PLAY_ONTRANSPARENT_ENCODED_MSG_REQ = 261;

    private static final int PLAY_ONSENSORINPUT_ON = 245;
    private static final int PLAY_ONSENSORINPUT_OFF = 246;
    private static final int PLAY_CONTROL_SENSOR_PLAY_RES = 262;
    private static final int PLAY_CONTROL_SENSOR_PERMISSION_NOTIFY = 263;
    private static final int PLAY_QUIC_NOTIFY = 264;
    private static final int PLAY_CONTROL_SCRIPT_NOTIFY_RES = 265;

    /**
     * The handler is a static nested class with an explicit reference to the source, and it runs
     * on the source's HandlerThread. Most cases check mDataSource and its listener, then catch and
     * log listener exceptions so one bad callback does not stop event handling.
     */
    public static class EventHandler extends Handler {
        private SWDataSource mDataSource;
        /**
         * Each PLAY_ONSENSORINPUT_ON resets this flag, so onCameraOpen(true) is sent at most once
         * per camera start.
         */
        boolean isCallBackCameraSuccess;
        /**
         * This counts camera errors over the handler's life. Only the constructor sets it to zero.
         */
        int sErrNum;

        public EventHandler(SWDataSource source, Looper looper) {
            super(looper);
            mDataSource = source;
            sErrNum = 0;
            isCallBackCameraSuccess = false;
        }

        @Override
        public void handleMessage(Message msg) {
            // The Bundle holds the second native string under "msg", which is a call id or extra
            // info depending on the event.
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // The play-info string feeds the network delay statistic before it goes to either
                // the listener or the WebRTC path.
                case PLAY_ONINFO:
                    String playInfo = (String) msg.obj;
                    LogBean.setNetDelay(UploadUtils.getNetDelay(playInfo));

                    try {
                        if (this.mDataSource != null) {
                            // API levels 3, 4 and 6, set by setPlayParams for p2p, gw and
                            // webrtc-quic, send play info to onGetWebrtcPlayInfo. Every other
                            // level queues a tracking event and notifies the listener.
                            if (mDataSource.mApiLevel != 3 && mDataSource.mApiLevel != 4 && mDataSource.mApiLevel != 6) {
                                if (mDataSource.mListener != null) {
                                    TrackingUtils.enqueueTrackingEvent(mDataSource.sdkTrackingData, playInfo);

                                    mDataSource.mListener.onPlayInfo(playInfo);
                                    // Play info is appended for full-link quality evaluation only
                                    // when FullLinkVideoQualityUtil allows collection.
                                    if (FullLinkVideoQualityUtil.sAllowCollectEvaData) {
                                        FullLinkVideoQualityUtil.appendData(playInfo);
                                    }
                                }
                            } else {
                                mDataSource.onGetWebrtcPlayInfo(playInfo);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // For a peer request, obj is the message body, arg1 is the message type and the
                // Bundle "msg" is the call id. A non-String obj gives a null body.
                case PLAY_ONTRANSPARENTMSG_REQ:
                    Object msgObj_codes = msg.obj;
                    String msgFrom_in = null;
                    if (msgObj_codes != null && msgObj_codes instanceof String) {
                        msgFrom_in = (String) msgObj_codes;
                    }
                    String callId_in = bundle.getString("msg", null);
                    int msgType_in = msg.arg1;

                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                // Both listener overloads are called for each request. The second
                                // one also gets the event code and a fixed 0.
                                mDataSource.mListener.onTransparentMsg(msgType_in, msgFrom_in, callId_in);
                                mDataSource.mListener.onTransparentMsg(msg.what, 0, msgType_in, msgFrom_in, callId_in);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // In a response, arg1 is the error type and arg2 is the result code. Only error
                // type 1 is reported, and nothing is sent to the listener for any other value.
                case PLAY_ONTRANSPARENTMSG_RES:
                    int resultCode = msg.arg2;
                    int errType = msg.arg1;
                    Object msgObj_res = msg.obj;
                    String resp = null;
                    if (msgObj_res instanceof String) {
                        resp = (String) msgObj_res;
                    }

                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                if (errType == 1) {
                                    // The error text is the decimal form of errType, so in this
                                    // branch it is always "1".
                                    String errMsg = "" + errType;
                                    mDataSource.mListener.onTransparentMsgFail(resultCode, errMsg, resp);
                                }
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // In a file URL event, obj is the URL, arg1 is the result and the Bundle "msg" is
                // extra info. All of them go to onGameScreenshots together with the fixed value 2.
                case PLAY_ONOUT_FILE_URL:
                    int result1 = msg.arg1;
                    Object objUrl = msg.obj;
                    String url = null;
                    if (objUrl != null && objUrl instanceof String) {
                        url = (String) objUrl;
                    }
                    String msgInfoTemp = msg.getData().getString("msg", null);
                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onGameScreenshots(url, msgInfoTemp, result1, 2);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;

                // In a game video event, the URL, extra info and result come in the same slots as
                // PLAY_ONOUT_FILE_URL and are passed to onGameVideo.
                case PLAY_ONOUT_GAME_VIDEOFILE_URL:
                    Log.d("game_video", "receive Event");
                    int result = msg.arg1;
                    Object objUrlTemp = msg.obj;
                    String urlTemp = null;
                    if (objUrlTemp != null && objUrlTemp instanceof String) {
                        urlTemp = (String) objUrlTemp;
                    }
                    String msgInfo = msg.getData().getString("msg", null);
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onGameVideo(urlTemp, msgInfo, result);
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // nativeOnVideoStreamChanged posts this event with the new width in arg1 and the
                // height in arg2.
                case PLAY_RESOLUTION_CHANGED:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onVideoSizeChanged(msg.arg1, msg.arg2);
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // Both arguments are turned into booleans, so any nonzero value counts as true.
                case PLAY_ONSCREEN_SHARED_RES:
                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onScreenSharing(msg.arg1 != 0, msg.arg2 != 0);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // The two events share one block. A plain output string goes to
                // onCloudAppNotification, while clipboard output is first parsed by
                // CommonUtils.parseClipper and then goes to onCopyFromRemote.
                case PLAY_ONOUTPUTSTRING:
                case PLAY_ONOUTPUTCLIPER:
                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                Object msgObj = msg.obj;
                                String buffer = null;
                                if (msgObj != null) {
                                    if (msgObj instanceof String) {
                                        buffer = (String) msgObj;
                                    }
                                }
                                if (PLAY_ONOUTPUTSTRING == msg.what) {
                                    mDataSource.mListener.onCloudAppNotification(buffer);
                                } else {
                                    String content = CommonUtils.parseClipper(buffer);
                                    mDataSource.mListener.onCopyFromRemote(content);
                                }
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }

                    break;
                // The body in obj is decoded by Util.decodeMsg, with arg2 passed along, before it
                // reaches the listener with the arg1 type and the Bundle call id.
                case PLAY_ONTRANSPARENT_ENCODED_MSG_REQ:
                    int msgType_request = msg.arg1;
                    String decodedMsg = Util.decodeMsg(msg.obj, msg.arg2);
                    String msgInfo$ = msg.getData().getString("msg", null);
                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onTransparentMsg(msgType_request, decodedMsg, msgInfo$);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                case PLAY_NAV_BAR_STATE:
                    SWLog.info("PLAY_NAV_BAR_STATE：" + msg.arg1);
                    try {
                        if (this.mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onNavBarState(msg.arg1);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                case PLAY_ONOUTPUTCURSOR:
                    SWLog.info("PLAY_ONOUTPUTCURSOR：" + msg.arg1);
                    try {
                        if (this.mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onRemoteEditModeActive(msg.arg1);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // The two integer arguments go to onCloudAppEvent unchanged.
                case PLAY_CLOUDAPP_STATE:
                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onCloudAppEvent(msg.arg1, msg.arg2);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                case PLAY_CLOUD_PHONE_EVENT:
                    // obj is cast to String and passed with the listener, which may be null, to
                    // CommonUtils for handling. This case has no try block.
                    SWDataSource source = this.mDataSource;
                    if (source != null) {
                        CommonUtils.handleCloudPhoneEvent(source.mListener, (String) msg.obj);
                    }
                    break;
                // A handshake request from the peer is answered with the local list of supported
                // types. The peer's list in obj is then matched against ours.
                case PLAY_ONTRANSPARENT_ENCODE_SHAKE_REQ:
                    try {
                        if (this.mDataSource != null) {
                            mDataSource.sendTransparentEncodeShake(false);
                            mDataSource.handleCommonEncode(msg.obj);
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // A handshake response only needs the peer's list matched. The request was already
                // sent in PLAY_ONCONNECTED.
                case PLAY_ONTRANSPARENT_ENCODE_SHAKE_RES:
                    SWLog.info("PLAY_ONTRANSPARENT_ENCODE_SHAKE_RES：" + msg.arg1);
                    try {
                        if (this.mDataSource != null) {
                            mDataSource.handleCommonEncode(msg.obj);
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // A disconnect is handled only while commonStates exists and is not closed. It
                // marks any pending decoder change as failed, stores the error code and, unless
                // file recording is active or the error was already reported, uploads the error
                // and notifies.
                case PLAY_KICKED_OUT:
                case PLAY_ONDISCONNECTED: {
                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                boolean isFileRecording = false;
                                if (mDataSource.commonStates != null && !mDataSource.commonStates.isClosed()) {
                                    if (mDataSource.isChangeVideoDecodeType) {
                                        if (mDataSource.baseInfo != null) {
                                            ChangeRecord record = mDataSource.baseInfo.decodeChangeInfo;
                                            if (record != null) {
                                                record.changeResult = -1;
                                                // The end time is stamped and the duration measured
                                                // from changeStartTime. For example, a start at 1000
                                                // and an end at 1250 give 250 ms.
                                                record.changeTime = (record.changeEndTime = System.currentTimeMillis()) - record.changeStartTime;
                                            }
                                        }
                                        mDataSource.isChangeVideoDecodeType = false;
                                    }
                                    mDataSource.commonStates.setErrorCode(msg.arg1);
                                    if (mDataSource.commonStates.getPlayState() != null) {
                                        isFileRecording = mDataSource.commonStates.getPlayState().state == 1;
                                    }

                                    // start resets isErrCodeReport to false. handleDisconnect sets
                                    // it to true once the listener has been told, which keeps
                                    // later disconnects of the same run from being reported again.
                                    if (!isFileRecording && !mDataSource.isErrCodeReport) {
                                        StatisticsHelper.upErrLog(msg.arg1);
                                        // 65520 表示不支持该视频流，交由上层切换视频请求
                                        if (65520 == msg.arg1 && Util.isSdkHandleNotSupportVideo()) {
                                            if (mDataSource != null && mDataSource.internalListener != null) {
                                                mDataSource.internalListener.noSupportVideoStream("requestH264");
                                            }
                                        } else {
                                            Object msgObj = msg.obj;
                                            String disconnectMsg = null;
                                            if (msgObj != null) {
                                                disconnectMsg = (String) msgObj;
                                            }
                                            if (mDataSource != null) {
                                                mDataSource.handleDisconnect(msg.arg1, disconnectMsg);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case PLAY_ONRECONNECTING: {
                    try {
                        // When arg1 is 1, the first attempt, reconnectStartTime is set.
                        // PLAY_ONCONNECTED clears it back to -1. Every attempt marks the session
                        // as auto-reconnecting before the listener hears of it.
                        if (mDataSource != null && mDataSource.commonStates != null && mDataSource.commonStates.getPlayState() != null) {
                            mDataSource.commonStates.getPlayState().getClass();
                        }
                        if (msg.arg1 == 1 && mDataSource != null && mDataSource.commonStates != null) {
                            mDataSource.commonStates.reconnectStartTime = System.currentTimeMillis();
                        }
                        if (this.mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                UploadUtils.setIsAutoReconnect(true);
                                this.mDataSource.onReconnecting(msg.arg1, msg.arg2);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception("PLAY_ONRECONNECTING", e);
                    }

                    break;
                }
                // These control events forward arg1 unchanged to the matching listener callback.
                case PLAY_ONCONTROLQUERYAUTH_REQ:
                    try {
                        if (this.mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onControlQueryAuthReq(msg.arg1);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                case PLAY_ONCONTROLAUTHCHANGE:
                    try {
                        if (this.mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onControlAuthChangeNotify(msg.arg1);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // The control time value in arg1 is forwarded as it is.
                case PLAY_ONCONTROLTIME:
                    try {
                        if (this.mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onControlTime(msg.arg1);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }

                    break;
                case PLAY_ONCONTROLUSERCOUNT:
                    try {
                        if (this.mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onControlUserCount(msg.arg1);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }

                    break;
                // The result code of an earlier copyToRemote call arrives in arg1.
                case PLAY_ONCOPYTOREMOTE_RES:
                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onCopyToRemoteRes(msg.arg1);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }

                    break;
                // On connect, the SDK info, nav bar query and encryption handshake request are
                // sent, except at API level 4, where PLAY_ONGATEWAY_NOTIFY's WEBRTC_UP sends the
                // first two. Reconnect timing is then recorded, onConnected fires and the
                // reconnect counters are cleared.
                case PLAY_ONCONNECTED:
                    if (this.mDataSource != null) {
                        if (mDataSource.mApiLevel != 4) {
                            mDataSource.sendSdkInformation();
                            mDataSource.getNavBarState();
                            mDataSource.sendTransparentEncodeShake(true);
                        }
                        try {
                            if (this.mDataSource != null) {
                                // A value of -1 marks that no reconnect is in progress.
                                // PLAY_ONRECONNECTING sets it again on the next first attempt.
                                if (mDataSource != null && mDataSource.commonStates != null)
                                    mDataSource.commonStates.reconnectStartTime = -1;
                            }
                            // The sample takes the attempt count and the time since the first
                            // attempt. It must run before clearReconnectInfo below sets both to
                            // zero.
                            if (LogBean.getReConnectCount() > 0) {
                                TrackingUtils.recordRenderSample(mDataSource.sdkTrackingData, LogBean.getReConnectCount(), System.currentTimeMillis() - LogBean.getReconnectStartTime());
                            }
                            boolean isFileRecording = false;
                            if (this.mDataSource != null) {
                                if (mDataSource != null && mDataSource.commonStates != null && mDataSource.commonStates.getPlayState() != null) {
                                    isFileRecording = mDataSource.commonStates.getPlayState().state == 1;
                                }

                                if (!isFileRecording) {
                                    if (mDataSource != null && mDataSource.commonStates != null && mDataSource.commonStates.getPlayState() != null) {
                                        mDataSource.commonStates.getPlayState().getClass();
                                    }
                                }
                                if (this.mDataSource != null) {
                                    if (mDataSource.mListener != null) {
                                        mDataSource.mListener.onConnected();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            SWLog.exception(TAG, e);
                        }
                    }
                    // This runs even when mDataSource is null, so the reconnect counters always
                    // reset after a connect event.
                    clearReconnectInfo();
                    break;
                case PLAY_ONSCREENROTATION:
                    // The rotation is folded into 0 or 1, so 2 becomes 0 and 3 becomes 1, before
                    // it is stored in Util and sent onward.
                    msg.arg1 = msg.arg1 % 2;
                    Util.setVideoScreenRotation(msg.arg1);
                    if (mDataSource.mOnVideoStreamChangedListener != null) {
                        // A current landscape video format forces rotation 1 for the stream
                        // listener, whatever the server reported. The app listener still gets the
                        // folded value.
                        if (mDataSource.videoFormat != null && mDataSource.videoFormat.width > mDataSource.videoFormat.height) {
                            mDataSource.mOnVideoStreamChangedListener.onScreenRotation(mDataSource, 1);
                        } else {
                            mDataSource.mOnVideoStreamChangedListener.onScreenRotation(mDataSource, msg.arg1);
                        }
                    }

                    try {
                        if (this.mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onScreenRotation(msg.arg1);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }

                    break;
                case PLAY_ONSENSORINPUT:
                    try {
                        if (this.mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onSensorInput(msg.arg1, msg.arg2);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }

                    break;
                case PLAY_ONOUTPUTBRIGHT: {
                    // For example, 750000 gives 0.75. HandlerAV.setCloudBright receives the value
                    // even when no listener is set.
                    float brightness = msg.arg1 / BASE_ONOUTPUTBRIGHT;
                    try {
                        if (this.mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onOutputBright(brightness);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    HandlerAV.setCloudBright(brightness);
                    break;
                }
                case PLAY_ONWSSHAKE_SUCCESSED:
                    // 重握手话重新建立 client端 p2p --> 重新进行webrtc 握手
                    if (0 == msg.arg1 && 1 == msg.arg2) {
                        if (this.mDataSource != null) {
                            mDataSource.onReCreateWebrtcClient();
                        }
                    }
                    try {
                        // The first reported state is kept as the signal link result, with -1
                        // meaning not yet set. On state 0, the elapsed time since timeBase is
                        // recorded only if no connect time is stored yet.
                        if (this.mDataSource != null && this.mDataSource.baseInfo != null) {
                            SWLog.log(TAG, "PLAY_ONWSSHAKE_SUCCESSED state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                            PlaybackSessionInfo baseInfo = mDataSource.baseInfo;
                            if (baseInfo.signalLinkConnectResult == -1) {
                                baseInfo.signalLinkConnectResult = msg.arg1;
                            }
                            if (msg.arg1 == 0) {
                                // Both timeBase and the current time come from
                                // SystemClock.elapsedRealtime, so the difference stays correct
                                // when the wall clock changes.
                                long shakeHands = SystemClock.elapsedRealtime() - mDataSource.baseInfo.timeBase;
                                if (baseInfo.signalConnectTime <= 0) {
                                    baseInfo.signalConnectTime = shakeHands;
                                }
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                case PLAY_QUIC_NOTIFY:
                    // A connected state with a positive reconnect number rebuilds the WebRTC
                    // client, as a websocket re-handshake does.
                    if (3 == msg.arg1 && msg.arg2 > 0) {
                        if (this.mDataSource != null) {
                            mDataSource.onReCreateWebrtcClient();
                        }
                    }
                    try {
                        // Signal timing is recorded only for the connected state, using the same
                        // first-value rules as PLAY_ONWSSHAKE_SUCCESSED.
                        if (this.mDataSource != null && this.mDataSource.baseInfo != null && msg.arg1 == 3) {
                            SWLog.log(TAG, "PLAY_QUIC_NOTIFY state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                            PlaybackSessionInfo baseInfo = mDataSource.baseInfo;
                            if (baseInfo.signalLinkConnectResult == -1) {
                                baseInfo.signalLinkConnectResult = msg.arg1;
                            }
                            if (msg.arg1 == 3) {
                                long shakeHands = SystemClock.elapsedRealtime() - mDataSource.baseInfo.timeBase;
                                if (baseInfo.signalConnectTime <= 0) {
                                    baseInfo.signalConnectTime = shakeHands;
                                }
                            }
                        }

                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // An SDP offer response or a candidate string from the peer-to-peer link is passed
                // to the WebRTC client. A non-String obj is ignored.
                case PLAY_ONP2P_NOTIFY:
                    switch (msg.arg1) {
                        case WEBRTC_P2P_STATE_SHAKE_OFFER_RES:
                            Object msgObj1 = msg.obj;
                            if (msgObj1 instanceof String) {
                                if (this.mDataSource != null) {
                                    mDataSource.onWebrtcSdp((String) msgObj1);
                                }
                            }
                            break;
                        case WEBRTC_P2P_STATE_SHAKE_ON_CANDIDATE:
                            Object msgObj2 = msg.obj;
                            if (msgObj2 instanceof String) {
                                if (this.mDataSource != null) {
                                    mDataSource.onWebrtcCandidate((String) msgObj2);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case PLAY_ONGATEWAY_NOTIFY: {
                    int state = msg.arg1;
                    switch (state) {
                        // The screen-resource payload is JSON. When it has an "sdp" field, that
                        // value goes to onWebrtcSdp. The whole raw string is then passed to
                        // onWebrtcCandidate, even if the JSON could not be parsed.
                        case GATEWAY_STATE_REQUEST_SCREEN_RES_EVENT:
                            Object msgObj = msg.obj;
                            if (!(msgObj instanceof String)) {
                                break;
                            }
                            if (this.mDataSource == null) {
                                break;
                            }
                            String msgProtocol = (String) msgObj;
                            if (TextUtils.isEmpty(msgProtocol)) {
                                break;
                            }
                            try {
                                JSONObject msgJson = new JSONObject(msgProtocol);
                                if (msgJson.has("sdp")) {
                                    String sdp = msgJson.getString("sdp");
                                    if (this.mDataSource != null) {
                                        mDataSource.onWebrtcSdp(sdp);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (this.mDataSource != null) {
                                mDataSource.onWebrtcCandidate(msgProtocol);
                            }
                            break;
                        case GATEWAY_STATE_ANSWER_RES_ACK:
                            break;
                        case GATEWAY_STATE_STARTED:
                            break;
                        // In gateway mode, the SDK info and nav bar query are sent here, once
                        // WebRTC is up, and not in PLAY_ONCONNECTED.
                        case GATEWAY_STATE_WEBRTC_UP:
                            if (this.mDataSource != null) {
                                mDataSource.sendSdkInformation();
                                mDataSource.getNavBarState();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case PLAY_VIDEO_QUALITY_CHANGED:
                    try {
                        if (this.mDataSource != null && mDataSource.sdkTrackingData != null) {
                            // The resolution JSON in obj is parsed into the tracking data only
                            // when that data exists.
                            TrackingUtils.parseResolutionJson(mDataSource.sdkTrackingData, (String) msg.obj);
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                case PLAY_TCP_CONNECTED:
                    try {
                        if (this.mDataSource != null && mDataSource.baseInfo != null) {
                            // Each TCP event overwrites the link result. The connect time,
                            // measured from timeBase, is set only when arg1 is 0.
                            SWLog.log(TAG, "PLAY_TCP_CONNECTED state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                            mDataSource.baseInfo.tcpLinkConnectResult = msg.arg1;
                            if (msg.arg1 == 0) {
                                if (this.mDataSource != null) {
                                    mDataSource.baseInfo.tcpConnectTime = SystemClock.elapsedRealtime() - mDataSource.baseInfo.timeBase;
                                }
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // The SDK info response is only logged.
                case PLAY_ONSDKINFO_RES: {
                    Object msgObj = msg.obj;
                    if (msgObj != null) {
                        if (msgObj instanceof String) {
                            SWLog.info("PLAY_ONSDKINFO_RES：" + (String) msg.obj);
                        }
                    }
                    break;
                }
                case PLAY_ONCONTROLVIDEO_RES:
                    // The video level in arg1 is stored for upload only when it is positive and
                    // UploadUtils.needUpload accepts it.
                    if (msg.arg1 > 0 && UploadUtils.needUpload(msg.arg1)) {
                        LogBean.setCurrentVideoLevel(msg.arg1);
                    }

                    try {
                        if (this.mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                // arg2 is the frame rate, and the delay in milliseconds is 1000
                                // divided by it, truncated. For example, 60 gives 16.
                                mDataSource.avgRenderDelay = 1000 / msg.arg2;
                                mDataSource.mListener.onControlVideo(msg.arg1, msg.arg2);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }

                    break;
                // HandlerAV first tries to start local capture for the requested sensor type with
                // a callback that streams captured data back through sendAudio and sendVideo. If
                // HandlerAV returns false, the request goes to the listener instead.
                case PLAY_ONSENSORINPUT_ON:
                    int type = msg.arg1;
                    String s = (String) msg.obj;
                    if (this.mDataSource != null && mDataSource.mListener != null) {
                        isCallBackCameraSuccess = false;
                        if (!HandlerAV.handlerOutput(type, 1, s, new AVCallback() {
                            @Override
                            public void sendAVData(int type, int avType, byte[] bytes) {
                                int len = bytes.length;
                                switch (type) {
                                    // Callback type 211 sends audio. Types 199 and 212 send video,
                                    // and the first video frame of this start reports
                                    // onCameraOpen(true).
                                    case 211:
                                        if (mDataSource != null) mDataSource.sendAudio(avType, bytes);
                                        break;
                                    case 199:
                                    case 212:
                                        if (mDataSource != null) mDataSource.sendVideo(avType, bytes);
                                        if (!isCallBackCameraSuccess) {
                                            if (mDataSource != null && mDataSource.mListener != null) {
                                                mDataSource.mListener.onCameraOpen(true);
                                                isCallBackCameraSuccess = true;
                                            }
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void log(String s) {
                                SWLog.log(TAG, s);
                            }

                            @Override
                            public void log(Exception e, String s) {
                                SWLog.exception(TAG + " " + s, e);
                            }

                            @Override
                            public void onErr(String s) {
                                SWLog.log(TAG, "onErr sErrNum: " + sErrNum);
                                // 只回调一次
                                if (sErrNum == 0) {
                                    StatisticsHelper.upErrLog(10009, TAG + " " + s);
                                    if (mDataSource != null && mDataSource.mListener != null) {
                                        mDataSource.mListener.onCameraOpen(false);
                                    }
                                }
                                // Only the first error, when sErrNum is still 0, uploads error
                                // 10009 and reports onCameraOpen(false). The counter keeps rising
                                // and resets only in the constructor.
                                sErrNum++;
                            }

                            @Override
                            public void onRequestPermission(String permission) {
                                try {
                                    if (mDataSource != null && mDataSource.mListener != null) {
                                        mDataSource.mListener.onRequestPermission(permission);
                                    }
                                } catch (Exception e) {
                                    SWLog.exception(TAG, e);
                                }
                            }
                        })) {
                            // HandlerAV did not handle the type, so the listener gets the sensor
                            // request with state 1 and the original obj.
                            try {
                                if (this.mDataSource != null) {
                                    if (mDataSource.mListener != null) {
                                        mDataSource.mListener.onSensorInput(msg.arg1, 1, (String) msg.obj);
                                    }
                                }
                            } catch (Exception e) {
                                SWLog.exception(TAG, e);
                            }
                        }
                    }

                    break;
                // HandlerAV is asked to stop capture with state 0 and no callback. If it does not
                // handle the type, the listener gets state 0 instead.
                case PLAY_ONSENSORINPUT_OFF:
                    int typeOff = msg.arg1;
                    String sOff = (String) msg.obj;
                    try {
                        if (this.mDataSource != null && mDataSource.mListener != null && !HandlerAV.handlerOutput(typeOff, 0, sOff, null)) {
                            if (this.mDataSource != null) {
                                if (mDataSource.mListener != null) {
                                    mDataSource.mListener.onSensorInput(msg.arg1, 0, (String) msg.obj);
                                }
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }

                    break;
                case PLAY_ONKEYBOARDTYPE:
                    SWLog.info("PLAY_ONKEYBOARDTYPE：" + msg.arg1);
                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onKeyboardType(msg.arg1);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // The notify code in arg1 and the payload string go to onCloudNotify.
                case PLAY_CLOUD_NOTIFY:
                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onCloudNotify(msg.arg1, (String) msg.obj);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                case PLAY_REMOTE_KEYBOARD_RES:
                    SWLog.info("PLAY_REMOTE_KEYBOARD_RES：" + msg.arg1);
                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onRemoteKeyboardActive(msg.arg1);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // The sensor control result codes from arg1 and arg2 go to the listener unchanged.
                case PLAY_CONTROL_SENSOR_PLAY_RES:
                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onSensorControlResult(msg.arg1, msg.arg2);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // The script run code and text go to onScriptRunNotify.
                case PLAY_CONTROL_SCRIPT_NOTIFY_RES:
                    try {
                        if (mDataSource != null) {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onScriptRunNotify(msg.arg1, (String) msg.obj);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                case PLAY_CONTROL_SENSOR_PERMISSION_NOTIFY:
                    // arg2 equal to 1 grants permission. HandlerAV's flag, the local atomic flag
                    // and the listener are all updated, and only when a listener is present.
                    boolean hasPermission = msg.arg2 == 1;
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            HandlerAV.setHasControlPermission(hasPermission);
                            mDataSource.hasControlPermission.set(hasPermission);
                            mDataSource.mListener.onSensorControlPermissionChanged(msg.arg1, hasPermission);
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                // The touch is sent from the handler thread while holding the source's lock. When
                // control is disabled, handleMessage returns and the touch is dropped.
                case HANDLER_SEND_TOUCH_EVENT:
                    try {
                        TouchBean touchBean = (TouchBean) msg.obj;
                        if (mDataSource != null) {
                            if (mDataSource.commonStates != null && !mDataSource.commonStates.isControlEnabled()) {
                                return;
                            }
                            synchronized (mDataSource.lock) {
                                mDataSource.nativeSendTouchEvent(touchBean.getEventAction(), touchBean.getPointerCount(), touchBean.getX(),
                                        touchBean.getY(), touchBean.getForce());
                            }

                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * The method builds a JSON description of the SDK, client, evaluation flag, rule list and
     * connect mode. It sends the JSON to native code only when CommonUtils.enableKeyBoardSwitch is
     * set.
     */
    public void sendSdkInformation() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sdkVersion", LogBean.getSdkVersion1());
            obj.put("sdkPlatform", 1);
            obj.put("playMode", 0);
            final JSONObject phoneInfo = LogBean.getPhoneInfo();
            if (phoneInfo != null) {
                obj.put("clientInfo", phoneInfo.toString());
            }
            // The evaluation flag starts from commonStates.evaDataEnabled. A rule parsed from
            // mSwPlayInfo overrides it unless the parse returns -1.
            int evaFlag = 0;
            if (commonStates != null) {
                evaFlag = commonStates.evaDataEnabled ? 1 : 0;
            }
            try {
                int rule = ControlRuleUtil.parseEvaDataRule(mSwPlayInfo);
                if (rule != -1) {
                    evaFlag = rule;
                }
                if (mSwPlayInfo != null && mSwPlayInfo.androidRuleBean != null) {
                    obj.put("ruleList", mSwPlayInfo.androidRuleBean.getRuleInfo());
                }
            } catch (Exception e) {
                SWLog.exception(TAG, e);
            }
            // These static flags switch decoder timing and evaluation logging for the whole
            // process, not just this source.
            if (evaFlag == 1) {
                AndroidVideoDecoder.sAllowPrintEvaLog = true;
                VideoDecoder2.debugTiming = true;
            } else {
                AndroidVideoDecoder.sAllowPrintEvaLog = false;
                VideoDecoder2.debugTiming = false;
            }
            obj.put("evaData", evaFlag);
            // connectMode is the protocol string chosen in setPlayParams, such as "tcp" or "gw".
            obj.put("connectMode", mProtocolType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String sdkInfo = obj.toString();
        if (TextUtils.isEmpty(sdkInfo)) {
            return;
        }
        synchronized (lock) {
            if (CommonUtils.enableKeyBoardSwitch) {
                nativeSendSdkInformation(sdkInfo);
            }
        }
    }

    /**
     * internalListener can veto the report. The veto result is stored in isErrCodeReport, so a
     * notified disconnect blocks reports from later disconnect events until start runs again.
     */
    @Override
    public void handleDisconnect(int closeReason, String msg) {
        boolean errCodeNotify = true;

        if (internalListener != null) {
            errCodeNotify = internalListener.errCodeNotify(closeReason);
        }

        this.isErrCodeReport = errCodeNotify;

        try {
            if (mListener != null && errCodeNotify) {
                mListener.onDisconnected(false, closeReason, msg);
            }
        } catch (Exception e) {
            SWLog.exception(TAG, e);
        }

    }

    private native int nativeSendSdkInformation(String msg);

    /**
     * The static network checker is released for all instances. The listener is cleared so events
     * still queued reach no callbacks, and then the native session is freed.
     */
    @Override
    public void release() {
        super.release();

        if (swNetworkCheck != null) {
            swNetworkCheck.release();
            swNetworkCheck = null;
        }

        mListener = null;

        synchronized (lock) {
            nativeRelease();
        }
    }

    /**
     * Reconnect statistics and the error-report flag are reset, the foreground inactivity timer
     * restarts if setNoOpsTimeOut already ran, and the native start result is returned.
     */
    @Override
    public int start() {
        synchronized (lock) {
            clearReconnectInfo();
            resetTime(true);
            started = true;
            isErrCodeReport = false;
            HandlerAV.setHasControlPermission(true);
            return nativeStart();
        }
    }

    /**
     * Pending main, timeout and event messages are removed, the timers are cancelled and the event
     * thread quits. Because only the constructor creates the thread and handlers, later native
     * events and sendMessage calls are dropped for this instance.
     */
    @Override
    public void stop() {
        synchronized (lock) {
            started = false;
            // The call stack of whoever stopped playback is logged as an exception.
            SWLog.exception("hard decode stop stack: ", new Exception("stop track"));
            if (mMainHandler != null) {
                mMainHandler.removeCallbacksAndMessages(null);
                mMainHandler = null;
            }
            if (mTimeOutHandler != null) {
                mTimeOutHandler.removeCallbacksAndMessages(null);
                mTimeOutHandler = null;
            }
            nativeStop();
            if (mBackgroundCountDownTimer != null) {
                mBackgroundCountDownTimer.cancel();
                mBackgroundCountDownTimer = null;
            }
            if (mForeGroundCountDownTimer != null) {
                mForeGroundCountDownTimer.cancel();
                mForeGroundCountDownTimer = null;
            }
            // Once mEventHandler is null, postEventFromNative drops every native event for this
            // instance.
            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
                mEventHandler = null;
            }
            if (mHandlerThread != null) {
                mHandlerThread.quitSafely();
                mHandlerThread = null;
            }
        }
    }

    private native void nativeRelease();

    private native void nativeStop();

    private native int nativeStart();

    @Override
    public void setId(int id) {
        super.setId(id);
        synchronized (lock) {
            nativeSetId(id);
        }
    }

    private native void nativeSetId(int id);

    @Override
    public int getAudioFrameCount() {
        synchronized (lock) {
            return nativeGetAudioFrameCount();
        }
    }

    private native int nativeGetAudioFrameCount();

    public void saveAudio(String fileName) {
        synchronized (lock) {
            nativeSaveAudio(fileName);
        }
    }

    @Override
    public int getVideoFrameCount() {
        synchronized (lock) {
            return nativeGetVideoFrameCount();
        }
    }

    private native int nativeGetVideoFrameCount();

    /**
     * The timeout is passed straight through. The lock is held for the whole native call, so other
     * wrappers wait until it returns.
     */
    @Override
    public int popVideoFrame(DecoderInputBuffer opaque, int timeout) {
        synchronized (lock) {
            return nativePopVideoFrame(opaque, timeout);
        }
    }

    private native int nativePopVideoFrame(DecoderInputBuffer opaque, int timeout);

    @Override
    public int popAudioFrame(DecoderInputBuffer opaque, int timeout) {
        synchronized (lock) {
            return nativePopAudioFrame(opaque, timeout);
        }
    }

    @Override
    public int getVideoLevel() {
        synchronized (lock) {
            return nativeGetVideoLevel();
        }
    }

    private native int nativeGetVideoLevel();

    @Override
    public int currentControlMode() {
        synchronized (lock) {
            return nativeCurrentControlMode();
        }
    }

    @Override
    public long getRef() {
        return mNativeContext;
    }

    @Override
    public SWKeyEvent getKeyEventHandler() {
        return this;
    }

    public int getNavBarState() {
        synchronized (lock) {
            return nativeGetNavBarState();
        }
    }

    private native int nativeGetNavBarState();

    /**
     * The sensor wrappers from here on pass values to native code unchanged while holding the
     * lock. Unlike sendInputGameController and sendKeyEvent, they do not check controlEnabled.
     */
    @Override
    public int sendInputLocation(float latitude, float longitude, float altitude,
                                 float accuracy, float speed,
                                 float bearing, float verticalAccuracyMeters, float bearingAccuracyDegrees, String provider) {
        synchronized (lock) {
            return nativeSendInputLocation(latitude, longitude, altitude, accuracy, speed,
                    bearing, verticalAccuracyMeters, bearingAccuracyDegrees, provider);
        }
    }

    private native int nativeSendInputLocation(float latitude, float longitude, float altitude,
                                               float accuracy, float speed,
                                               float bearing, float verticalAccuracyMeters, float bearingAccuracyDegrees, String provider);

    @Override
    public int sendInputPressure(float pressure) {
        synchronized (lock) {
            return nativeSendInputPressure(pressure);
        }
    }

    private native int nativeSendInputPressure(float pressure);

    @Override
    public int sendInputGyro(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputGyro(x, y, z);
        }
    }

    private native int nativeSendInputGyro(float x, float y, float z);

    @Override
    public int sendInputGameController(int deviceType, int deviceId,
                                       int keyCode, int leftPressure, int rightPressure,
                                       int leftThumbX, int leftThumbY, int rightThumbX, int rightThumbY
    ) {
        // When control is disabled, -5 is returned without touching native code. onTouchEvent
        // ignores this result for mouse hover.
        if (commonStates != null && !commonStates.controlEnabled) {
            return -5;
        }
        synchronized (lock) {
            return nativeSendInputGameController(deviceType, deviceId, keyCode,
                    leftPressure, rightPressure,
                    leftThumbX, leftThumbY, rightThumbX, rightThumbY
            );
        }
    }

    /**
     * The camera and microphone callback set up in PLAY_ONSENSORINPUT_ON sends its captured data
     * through sendAudio and sendVideo.
     */
    @Override
    public int sendAudio(int type, byte[] buf) {
        synchronized (lock) {
            return nativeSendAudio(type, buf);
        }
    }

    @Override
    public int sendVideo(int type, byte[] buf) {
        synchronized (lock) {
            return nativeSendVideo(type, buf);
        }
    }

    private native int nativeSendVideo(int type, byte[] buf);

    private native int nativeSendAudio(int type, byte[] buf);

    private native int nativeSendInputGameController(int deviceType, int deviceId,
                                                     int keyCode, int leftPressure, int rightPressure,
                                                     int leftThumbX, int leftThumbY, int rightThumbX, int rightThumbY
    );

    @Override
    public int sendInputCompass(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputCompass(x, y, z);
        }
    }

    private native int nativeSendInputCompass(float x, float y, float z);

    @Override
    public int sendInputAccelerometer(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputAccelerometer(x, y, z);
        }
    }

    private native int nativeSendInputAccelerometer(float x, float y, float z);

    @Override
    public int sendInputLight(float lux) {
        synchronized (lock) {
            return nativeSendInputLight(lux);
        }
    }

    private native int nativeSendInputLight(float lux);

    @Override
    public int sendInputMagnetometer(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputMagnetometer(x, y, z);
        }
    }

    private native int nativeSendInputMagnetometer(float x, float y, float z);

    @Override
    public int sendInputAltimeter(float altitude, float pressure) {
        synchronized (lock) {
            return nativeSendInputAltimeter(altitude, pressure);
        }
    }

    private native int nativeSendInputAltimeter(float altitude, float pressure);

    @Override
    public int sendInputStepCount(float count) {
        synchronized (lock) {
            return nativeSendInputStepCount(count);
        }
    }

    private native int nativeSendInputStepCount(float count);

    @Override
    public int sendInputStepDetector(float step) {
        synchronized (lock) {
            return nativeSendInputStepDetector(step);
        }
    }

    private native int nativeSendInputStepDetector(float step);


    @Override
    public int sendInputGravity(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputGravity(x, y, z);
        }
    }

    private native int nativeSendInputGravity(float x, float y, float z);

    @Override
    public int sendInputProximity(float distance) {
        synchronized (lock) {
            return nativeSendInputProximity(distance);
        }
    }

    private native int nativeSendInputProximity(float distance);

    @Override
    public int sendInputTemperature(float temperature) {
        synchronized (lock) {

            return nativeSendInputTemperature(temperature);
        }
    }

    private native int nativeSendInputTemperature(float temperature);

    @Override
    public int sendInputString(byte[] data) {
        synchronized (lock) {
            return nativeSendInputString(data);
        }
    }

    private native int nativeSendInputString(byte[] data);

    /**
     * The keyboard type goes to nativeSendKeyboardSwitch.
     */
    @Override
    public int sendKeyboardType(int type) {
        synchronized (lock) {
            return nativeSendKeyboardSwitch(type);
        }
    }

    private native int nativeSendKeyboardSwitch(int type);

    /**
     * Only a level id is sent here. The overload that takes seven arguments also clamps the size
     * and updates statistics.
     */
    @Override
    public int setVideoLevel(int levelId) {

        synchronized (lock) {

            return nativeSetVideoLevel(levelId);
        }
    }

    @Override
    public int setNavBarState(int navBarState) {

        synchronized (lock) {

            return nativeSetNavBarState(navBarState);
        }
    }

    private native int nativeSetNavBarState(int navBarState);

    @Override
    public int copyToRemote(byte[] buf, boolean isCopyFromRemote) {
        synchronized (lock) {
            return nativeCopyToRemote(buf, isCopyFromRemote);
        }
    }

    private native int nativeCopyToRemote(byte[] buf, boolean isUseClipboard);

    /**
     * setPlayParams calls this in gw mode, with the WebRTC control address taken from the play
     * info.
     */
    @Override
    public void setGateWayControlInfo(String ip, int port) {
        synchronized (lock) {
            nativeSetGateWayControlInfo(ip, port);
        }
    }

    private native void nativeSetGateWayControlInfo(String remoteControlIp, int remoteControlPort);

    /**
     * A running session is restarted in native code and the start result returned. A source that
     * is not started returns -3 without calling native code.
     */
    @Override
    public int reStart() {
        int ret;
        synchronized (lock) {
            if (started) {
                started = true;
                nativeStop();
                ret = nativeStart();
            } else {
                ret = -3;
            }
        }
        return ret;
    }

    public void setBusinessType(int businessType) {
        synchronized (lock) {
            mBusinessType = businessType;
            nativeSetBusinessType(businessType);
        }
    }

    public void setInstanceType(int instanceType) {
        synchronized (lock) {
            nativeSetInstanceType(instanceType);

        }
    }

    /**
     * A new array is built on each call, so callers may change the returned levels freely.
     */
    public static SWPlayInfo.VideoLevel[] getDefaultVideoLevels() {
        return new SWPlayInfo.VideoLevel[]{
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 4096, 80, 1),
                new SWPlayInfo.VideoLevel(2, 576, 1024, 20, 15, 2048, 80, 2),
                new SWPlayInfo.VideoLevel(2, 432, 768, 15, 10, 1024, 80, 3),
                new SWPlayInfo.VideoLevel(2, 288, 512, 15, 10, 512, 80, 4)
        };
    }

    /**
     * The method picks the control endpoint and protocol mode, logs in, then settles the stream
     * size and rate and sends them with the video level list. It returns -1 when the play info or
     * commonStates is missing, the play info's own non-zero result code, or the login or native
     * result.
     */
    public int setPlayParams(SWPlayInfo swPlayInfo, String pkgName, int apiLevel, int useWs,
                             SWPlayInfo.VideoLevel newVideoLevel) {
        if (swPlayInfo == null) {
            SWLog.error("SWPlayInfo is null");
            return -1;
        }
        int resultCode = swPlayInfo.getResultCode();
        if (resultCode != 0) {
            return resultCode;
        }
        mApiLevel = apiLevel;
        // The checker is created once and shared, tied to this instance's playState. Later calls
        // on any instance only update its fields.
        if (swNetworkCheck == null) {
            if (commonStates == null) {
                SWLog.error("commonStates is null");
                return -1;
            }
            swNetworkCheck = new SWNetworkCheck(commonStates.playState);
        }
        try {
            swNetworkCheck.setPadCode(swPlayInfo.getPadCode());
            swNetworkCheck.setUserId(String.valueOf(swPlayInfo.getUserId()));
            swNetworkCheck.setToken(swPlayInfo.getSessionId());
            swNetworkCheck.setTraceServer(swPlayInfo.getTraceServer());
        } catch (Exception e) {
            SWLog.exception(TAG, e);
        }

        // The control endpoint starts as the play info's address with "tcp" or the WebRTC mode
        // string. A selected control line overrides it, and gw mode then overrides it again with
        // the gateway address.
        controlIp = swPlayInfo.getControlIp();
        controlPort = swPlayInfo.getControlPort();
        mProtocolType = "tcp";
        if (!TextUtils.isEmpty(swPlayInfo.getWebrtcMode())) {
            mProtocolType = swPlayInfo.getWebrtcMode();
        }
        SelectPlayInfo info = ControlLineUtil.getCurrentLineControlInfo(swPlayInfo);
        if (info != null) {
            controlIp = info.getControlIp();
            controlPort = info.getControlPort();
            mProtocolType = info.getProtocolType();
        }
        if ("p2p".equals(swPlayInfo.getWebrtcMode())) {
            // In p2p and gw modes the caller's useWs is replaced, so mUseWs true gives 0 and false
            // gives 1.
            useWs = mUseWs ? 0 : 1;
            mApiLevel = 3;
        } else if ("gw".equals(swPlayInfo.getWebrtcMode())) {
            controlIp = swPlayInfo.getWebRtcGatewayIp();
            controlPort = swPlayInfo.getWebRtcGatewayPort();
            useWs = mUseWs ? 0 : 1;
            mApiLevel = 4;
            mProtocolType = "gw";
        } else if ("quic-p2p".equals(swPlayInfo.getWebrtcMode())) {
            mApiLevel = 5;
        } else if ("webrtc-quic".equals(swPlayInfo.getWebrtcMode())) {
            mApiLevel = 6;
        }
        LogBean.setProtocolType(mProtocolType);
        int ret;
        int decoderMode = 0;
        if (commonStates != null) {
            decoderMode = commonStates.decoderMode;
        }
        ret = setLoginParams(controlIp, controlPort, swPlayInfo.getUserId(), swPlayInfo.getSessionId(), swPlayInfo.getPadCode(), decoderMode);
        // The stream settings below are sent only when login succeeds with 0. Otherwise the login
        // code is returned and nothing else is set.
        if (ret == 0) {
            int width = swPlayInfo.getWidth();
            int height = swPlayInfo.getHeight();
            int bitrate = swPlayInfo.getBitrate();

            int resolutionLevel = swPlayInfo.getResolutionLevel();
            int encodeType = swPlayInfo.getEncodeType();
            int maxFps = swPlayInfo.getMaxFPS();
            int minFps = swPlayInfo.getMinFPS();
            int gop = swPlayInfo.getGop();
            String pdCode = swPlayInfo.getPadCode();
            int videoQuality = swPlayInfo.getVideoQuality();
            boolean playAudio = swPlayInfo.getPlayAudio() == 1;

            // 如果Remote返回了VideoLevel链表，优先使用其第一项的宽高和码率
            SWPlayInfo.VideoLevel[] videoLevels = swPlayInfo.getVideoLevels();
            // The first video level, when present, replaces the play info's width, height and
            // bitrate.
            if (videoLevels != null && videoLevels.length > 0) {
                SWPlayInfo.VideoLevel mVideoLevels = videoLevels[0];
                if (mVideoLevels != null) {
                    width = mVideoLevels.width;
                    height = mVideoLevels.height;
                    bitrate = mVideoLevels.bitrate;
                }
            }

            // When default video levels are not allowed, newVideoLevel replaces the encode type,
            // size, frame rates, bitrate and gop, and it takes precedence over everything above.
            if (!CommonUtils.isAllowDefaultVideoLevels()) {
                if (newVideoLevel != null) {
                    encodeType = newVideoLevel.encodeType;
                    width = newVideoLevel.width;
                    height = newVideoLevel.height;
                    maxFps = newVideoLevel.maxFps;
                    minFps = newVideoLevel.minFps;
                    bitrate = newVideoLevel.bitrate;
                    gop = newVideoLevel.gop;
                }
            }

            // The size is clamped to the codec limits before it is logged, tracked or sent.
            int[] widthAndHeight = verifyWidthHeight(encodeType, width, height);
            if (widthAndHeight != null && widthAndHeight.length == 2) {
                width = widthAndHeight[0];
                height = widthAndHeight[1];
            }
            LogBean.setWidth(width);
            LogBean.setHeight(height);
            LogBean.setFps(maxFps);
            LogBean.setBitrate(bitrate);
            if (baseInfo != null) {
                PlaybackSessionInfo sessionInfo = sdkTrackingData.baseInfo;
                baseInfo = sessionInfo;
                sessionInfo.packageName = pkgName;
                sessionInfo.padCode = pdCode;

                // The encode type, fps and bitrate are filled only when not already set. The
                // resolution, package, pad code, session id and protocol are overwritten on every
                // call.
                if (sessionInfo.cloudEncodeType <= 0L) {
                    sessionInfo.cloudEncodeType = encodeType;
                }
                String rs = width + "x" + height;
                if (!TextUtils.isEmpty(rs)) {
                    sessionInfo.resolution = rs;
                }
                if (baseInfo.fps <= 0) {
                    baseInfo.fps = maxFps;
                }
                if (baseInfo.bitrate <= 0) {
                    baseInfo.bitrate = bitrate;
                }
                baseInfo.sessionId = swPlayInfo.getSessionId();
                baseInfo.streamingProtocol = mProtocolType;
            }

            ret = setPlayParams(pkgName, encodeType, width, height, maxFps, minFps, bitrate, gop,
                    resolutionLevel, videoQuality, playAudio, mApiLevel, useWs);
            // The raw list from the play info is sent, even when newVideoLevel changed the main
            // settings. setVideoLevels also overwrites the delays inside these level objects.
            setVideoLevels(swPlayInfo.getVideoLevels());
            if (mApiLevel == 4) {
                setGateWayControlInfo(swPlayInfo.getWebRtcControlIp(), swPlayInfo.getWebRtcControlPort());
            }
        }

        return ret;
    }


    /**
     * The "host:port" control address goes to the network checker. The connection info is stored
     * in LogBean and in the tracking error info, which is created on first use, and then native
     * login runs while holding the lock.
     */
    public int setLoginParams(String controlIp, int controlPort, int userId, String sessionId,
                              String padCode, int decoderMode) {
        synchronized (lock) {
            if (swNetworkCheck != null) {
                swNetworkCheck.setControlUrl(controlIp + ":" + controlPort);
            }
            LogBean.setConnectInfo(padCode, sessionId, controlIp, controlPort, userId, decoderMode);
            SessionReport trackingData = this.sdkTrackingData;
            if (trackingData != null) {
                ErrorInfo2 errorInfo = trackingData.errorInfo;
                if (errorInfo == null) {
                    errorInfo = new ErrorInfo2();
                    trackingData.errorInfo = errorInfo;
                }
                errorInfo.controlIp = controlIp;
                errorInfo.port = controlPort;
            }

            return nativeSetLoginParams(controlIp, controlPort, userId, sessionId, padCode, decoderMode);
        }
    }

    public int setPlayParams(String pkgName, int codeType, int width, int height, int maxFrameRate,
                             int minFrameRate, int bitrate, int iInterval, int resolutionLevel, int videoQuality,
                             boolean playAudio, int apiLevel, int useWs) {
        synchronized (lock) {
            // The audio flag goes to native code as 1 when audio is off and 3 (bit 0 plus bit 1)
            // when it is on.
            int playAudioInt = 1;
            if (playAudio) {
                playAudioInt = 1 | (1 << 1);
            }
            Log.d(TAG, "setPlayParams resolutionLevel : " + resolutionLevel + ", videoQuality : " + videoQuality);

            return nativeSetPlayParams(pkgName, codeType, width, height, maxFrameRate, minFrameRate, bitrate, iInterval,
                    resolutionLevel, videoQuality, playAudioInt, apiLevel, useWs);
        }
    }

    /**
     * Each non-null level is written as 11 native-order ints, in the order encode type, width,
     * height, max fps, min fps, bitrate, gop, resolution level, quality, max delay and min delay.
     * The count of levels written is sent with the buffer, and a null array returns -1.
     */
    @Override
    public int setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels) {
        synchronized (lock) {
            if (videoLevels == null) {
                return -1;
            }
            // 每个档位 11 个 int
            ByteBuffer levelBuf = ByteBuffer.allocate(videoLevels.length * 44);
            // 与 native 层保持本机字节序
            levelBuf.order(ByteOrder.nativeOrder());
            // The buffer is sized for every entry but only non-null ones are written. For example,
            // three levels with one null give a 132-byte array holding 88 bytes of data and a
            // count of 2, with zero bytes at the end.
            int cnt = 0;
            for (SWPlayInfo.VideoLevel vl: videoLevels) {
                if (vl != null) {
                    // Every level object passed in is changed to a maximum delay of 150 and a
                    // minimum delay of 100 before it is written.
                    vl.maxDelay = 150;
                    vl.minDelay = 100;
                    levelBuf.putInt(vl.getEncodeType());
                    levelBuf.putInt(vl.getWidth());
                    levelBuf.putInt(vl.getHeight());
                    levelBuf.putInt(vl.getMaxFps());
                    levelBuf.putInt(vl.getMinFps());
                    levelBuf.putInt(vl.getBitrate());
                    levelBuf.putInt(vl.getGop());
                    levelBuf.putInt(vl.getResolutionLevel());
                    levelBuf.putInt(vl.getVideoQuality());
                    levelBuf.putInt(vl.getMaxDelay());
                    levelBuf.putInt(vl.minDelay);
                    cnt++;
                }
            }
            return nativeSetVideoLevels(levelBuf.array(), cnt);
        }
    }

    @Override
    public void setReconnectable(boolean enable) {
        synchronized (lock) {
            nativeSetReconnectable(enable);
        }
    }

    public void setAutoControlVideoQuality(int isEnable) {
        synchronized (lock) {
            nativeSetAutoControlVideoQuality(isEnable);
        }
    }

    public void setControlBitrate(int bitrate) {
        synchronized (lock) {
            nativeSetControlBitrate(bitrate);
        }
    }

    /**
     * A null trace id returns -1 without calling native code.
     */
    public int setTraceId(String traceId) {
        if (traceId != null) {
            synchronized (lock) {
                return nativeSetTraceId(traceId);
            }
        } else {
            return -1;
        }
    }

    @Override
    public int setSessionId(String sessionId) {
        synchronized (lock) {
            return nativeSetSessionId(sessionId);
        }
    }

    @Override
    public void requestTimeStamp(boolean isOpen, boolean delay) {
        synchronized (lock) {
            nativeRequestTimeStamp(isOpen, delay);
        }
    }

    /**
     * The timeouts arrive in seconds and are stored in milliseconds, so 300 becomes 300000. The
     * timer handler is built on the event thread and is told to create the timers, which then wait
     * for a resetTime call to start. mHandlerThread must still exist, which holds only before
     * stop.
     */
    @Override
    public void setNoOpsTimeOut(long foreGroundTime, long backGroundTime) {
        mForeGroundTimeOut = foreGroundTime * 1000;
        mBackgroundTimeOut = backGroundTime * 1000;
        // When both timeouts are zero or less, no handler or timer is created and resetTime does
        // nothing.
        if (mForeGroundTimeOut > 0 || mBackgroundTimeOut > 0) {
            int what = CREATE_NO_OPS_TIMEOUT;
            // The timers are created inside this handler so that CountDownTimer builds its Handler
            // on a thread with a Looper. CREATE is sent before any RESET on the same handler, so
            // the timers exist before any reset arrives.
            mTimeOutHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    switch (msg.what) {
                        case CREATE_NO_OPS_TIMEOUT: {
                            // 计时器类型：2 前台超时，1 后台超时
                            if (mForeGroundTimeOut > 0) {
                                mForeGroundCountDownTimer = new MyCountDownTimer(2
                                        , mForeGroundTimeOut, COUNT_DOWN_INTERVAL);
                            }
                            if (mBackgroundTimeOut > 0) {
                                mBackgroundCountDownTimer = new MyCountDownTimer(1
                                        , mBackgroundTimeOut, COUNT_DOWN_INTERVAL);
                            }
                            break;
                        }
                        // A foreground reset restarts the foreground countdown and cancels the
                        // background one. A background reset does the opposite, so at most one
                        // countdown runs at a time.
                        case RESET_NO_OPS_TIMEOUT: {
                            boolean isFront = (boolean) msg.obj;
                            try {
                                if (isFront) {
                                    if (mForeGroundCountDownTimer != null) {
                                        mForeGroundCountDownTimer.cancel();
                                        mForeGroundCountDownTimer.start();
                                    }
                                    if (mBackgroundCountDownTimer != null) {
                                        mBackgroundCountDownTimer.cancel();
                                    }
                                } else {
                                    if (mForeGroundCountDownTimer != null) {
                                        mForeGroundCountDownTimer.cancel();
                                    }
                                    if (mBackgroundCountDownTimer != null) {
                                        mBackgroundCountDownTimer.cancel();
                                        mBackgroundCountDownTimer.start();

                                    }

                                }
                            } catch (Exception e) {
                                SWLog.exception(TAG, e);
                            }
                            break;
                        }

                        default:
                            break;
                    }

                }
            };
            mTimeOutHandler.sendEmptyMessage(what);
        }

    }

    private Handler mTimeOutHandler;

    /**
     * The flag is boxed into msg.obj and unboxed by the RESET case. Nothing happens before
     * setNoOpsTimeOut or after stop. start, sendKeyEvent and onTouchEvent all call this with true,
     * so any input restarts the foreground countdown.
     */
    @Override
    public void resetTime(boolean isForeGround) {
        try {
            if (mTimeOutHandler != null) {
                int type = RESET_NO_OPS_TIMEOUT;
                Message msg = mTimeOutHandler.obtainMessage();
                msg.what = type;
                msg.obj = isForeGround;
                mTimeOutHandler.sendMessage(msg);
            }

        } catch (Exception e) {
            SWLog.exception(TAG, e);
        }
    }

    /**
     * mType is 2 for the foreground timer and 1 for the background timer. The same value is the
     * error code and the type passed to onTimeOut.
     */
    public final class MyCountDownTimer extends CountDownTimer {
        private int mType;

        public MyCountDownTimer(int type, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mType = type;

        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * When time runs out with a listener set, the whole source is stopped. If commonStates is
         * not marked stopped, the timer type becomes the error code and onTimeOut gets the
         * matching timeout in milliseconds.
         */
        @Override
        public void onFinish() {
            try {
                if (mListener != null) {
                    long timeOut = mForeGroundTimeOut;
                    if (mType == 1) {
                        timeOut = mBackgroundTimeOut;
                    }
                    // stop cancels both timers and clears the handlers, so no further timeout can
                    // fire for this source.
                    SWDataSource.this.stop();
                    if (commonStates != null && !commonStates.stopped) {
                        commonStates.setErrorCode(mType);
                        mListener.onTimeOut(mType, timeOut);
                    }
                }
            } catch (Exception e) {
                SWLog.exception(TAG, e);
            }
        }
    }

    @Override
    public int requestReconnect() {
        SWLog.info("requestReconnect!");
        synchronized (lock) {
            return nativeRequestReconnect();
        }
    }

    public int acquireSensorControl(int state) {
        SWLog.g(TAG, "acquireSensorControl priority:" + state);
        synchronized (lock) {
            return nativeAcquireSensorControl(state);
        }
    }

    /**
     * The local list of supported encryption types is sent as a handshake request or response. An
     * empty list sends nothing.
     */
    private void sendTransparentEncodeShake(boolean isRequest) {
        String supportEncrypts = Util.intList2String(Arrays.asList(Util.MSG_ENCODE_ARRAY));
        if (supportEncrypts.length() <= 0) {
            return;
        }
        synchronized (lock) {
            if (isRequest) {
                // A new request clears the negotiated list, so the encrypted sendTransparentMsgReq
                // returns -2 until the peer's response is matched.
                supportEncryptList.clear();
                nativeSendTransparentEncodeShakeReq(0, supportEncrypts.toString());
            } else {
                nativeSendTransparentEncodeShakeRes(0, supportEncrypts.toString());
            }
        }
    }

    /**
     * The peer's comma-separated types are kept only when they exactly equal a local type, and the
     * result replaces supportEncryptList and is reported to the listener. An empty match keeps the
     * previous list.
     */
    private void handleCommonEncode(Object msgObj) {
        if (msgObj == null || !(msgObj instanceof String)) {
            SWLog.warn(TAG, "Transparent Shake supportEncrypts is null or not String");
            return;
        }
        String types = (String) msgObj;
        // Matching is exact string equality, so " 1" with a space does not match 1. If the local
        // types were 1 and 3, a peer list of "1,3,9" would give 1 and 3. Repeated peer entries are
        // kept as repeats.
        String[] encrypts = types.split(",");
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < encrypts.length; i++) {
            for (int j = 0; j < Util.MSG_ENCODE_ARRAY.length; j++) {
                if (TextUtils.equals(encrypts[i], String.valueOf(Util.MSG_ENCODE_ARRAY[j]))) {
                    list.add(Util.MSG_ENCODE_ARRAY[j]);
                }
            }
        }
        if (list.size() > 0) {
            supportEncryptList = list;
            SWLog.debug(TAG, "Transparent support encrypt list:" + Util.intList2String(list));
            if (mListener != null) {
                mListener.onSupportMsgEncryptTypes(list);
            }
        } else {
            SWLog.warn(TAG, "Transparent Shake is not common encrypt" + msgObj);
        }


    }

    /**
     * isMainLooper picks the main handler or the event handler. After stop, both are null and the
     * message is dropped.
     */
    public void sendMessage(boolean isMainLooper, Message msg) {
        if (isMainLooper) {
            if (mMainHandler != null) {
                mMainHandler.sendMessage(msg);
            }
        } else {
            if (mEventHandler != null) {
                mEventHandler.sendMessage(msg);
            }
        }
    }

    public void sendMessageDelayed(boolean isMainLooper, Message msg, long delayMillis) {
        if (isMainLooper) {
            if (mMainHandler != null) {
                mMainHandler.sendMessageDelayed(msg, delayMillis);
            }
        } else {
            if (mEventHandler != null) {
                mEventHandler.sendMessageDelayed(msg, delayMillis);
            }
        }
    }

    public void removeMessage(boolean isMainLooper, int what) {
        if (isMainLooper) {
            if (mMainHandler != null) {
                mMainHandler.removeMessages(what);
            }
        } else {
            if (mEventHandler != null) {
                mEventHandler.removeMessages(what);
            }
        }
    }

    /**
     * aAVTransReq and screenCast both go to the same native request with the mode unchanged.
     */
    @Override
    public int aAVTransReq(int aavMode) {
        synchronized (lock) {
            return nativeAVTransReq(aavMode);
        }
    }

    @Override
    public void saveVideo(String fileName) {
        synchronized (lock) {
            nativeSaveVideo(fileName);
        }

    }

    public void saveAV(String fileName) {
        synchronized (lock) {
            nativeSaveAV(fileName);
        }
    }

    @Override
    public int screenCast(int aavMode) {
        synchronized (lock) {
            return nativeAVTransReq(aavMode);
        }
    }

    /**
     * A key down (1) and then a key up (2) are sent, and the result of the up event is returned.
     */
    @Override
    public int requestMenu() {
        sendKeyEvent(1, KEY_MENU);
        return sendKeyEvent(2, KEY_MENU);
    }

    @Override
    public int requestHome() {
        sendKeyEvent(1, KEY_HOME);
        return sendKeyEvent(2, KEY_HOME);
    }

    @Override
    public int requestBack() {
        sendKeyEvent(1, KEY_BACK);
        return sendKeyEvent(2, KEY_BACK);
    }

    /**
     * Action 1 is down and 2 is up, matching onKeyDown and onKeyUp. When control is disabled, -5
     * is returned before taking the lock. Otherwise the foreground timeout restarts and the key
     * goes to native code.
     */
    @Override
    public int sendKeyEvent(int action, int keyCode) {
        if (commonStates != null && !commonStates.controlEnabled) {
            return -5;
        }
        synchronized (lock) {
            SWLog.log(TAG, "action : " + action + ", scanCode : " + keyCode);
            resetTime(true);
            return nativeSendKeyEvent(action, keyCode);
        }
    }

    /**
     * These key codes are passed to nativeSendKeyEvent as they are by requestMenu, requestBack and
     * requestHome.
     */
    private static final int KEY_MENU = 139;
    private static final int KEY_BACK = 158;
    private static final int KEY_HOME = 172;

    /**
     * These are the action codes the native touch API expects. They differ from MotionEvent's
     * constants, and onTouchEvent maps between them.
     */
    private static final int SW_ACTION_DOWN = 0;
    private static final int SW_ACTION_UP = 1;
    private static final int SW_ACTION_MOVE = 2;
    private static final int SW_ACTION_CANCEL = 3;
    private static final int SW_ACTION_ROLLER = 4;

    /**
     * A disabled control drops the touch without a return code. The arrays are passed to native
     * code as they stand.
     */
    public void sendTouchEvent(int action, int pointerCount, int[] x, int[] y, float[] force) {
        if (commonStates != null && !commonStates.controlEnabled) {
            return;
        }
        synchronized (lock) {
            nativeSendTouchEvent(action, pointerCount, x, y, force);
        }

    }

    /**
     * A MotionEvent action is mapped to a native touch action. The arrays passed in are changed
     * where pointers lift, and unlisted actions only restart the foreground timeout.
     */
    @Override
    public void onTouchEvent(int action, int pointerCount, int[] x, int[] y, float[] pressure, MotionEvent me) {
        resetTime(true);
        int nX = x[0];
        int nY = y[0];

        switch (action) {
            case MotionEvent.ACTION_SCROLL: {
                // For scroll, the first two pressure slots are reused for the roller step and
                // count, and pointerCount is replaced by the direction, so pressure must hold at
                // least two entries.
                pressure[0] = Util.getRollerStep();
                pressure[1] = Util.getRollerNum();
                // 滚轮方向：2 向下，3 向上
                int actionRoller = (me.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) ? 2 : 3;
                sendTouchEvent(SW_ACTION_ROLLER, actionRoller, x, y, pressure);
            }
            break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                sendTouchEvent(SW_ACTION_DOWN, pointerCount, x, y, pressure);
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Marking the first pointerCount slots as -1 tells native code that every listed
                // pointer has lifted.
                Arrays.fill(x, 0, pointerCount, -1);
                Arrays.fill(y, 0, pointerCount, -1);
                Arrays.fill(pressure, 0, pointerCount, -1.0f);
                sendTouchEvent(SW_ACTION_UP, pointerCount, x, y, pressure);
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                int index = me.getActionIndex();
                // The lifted pointer's index is its array slot. An index outside 0 to
                // pointerCount - 1 leaves the arrays unchanged, but the up event is still sent.
                if (index >= 0 && index < pointerCount) {
                    x[index] = -1;
                    y[index] = -1;
                    pressure[index] = -1.0f;
                }
                sendTouchEvent(SW_ACTION_UP, pointerCount, x, y, pressure);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                sendTouchEvent(SW_ACTION_MOVE, pointerCount, x, y, pressure);
            }
            break;
            case MotionEvent.ACTION_HOVER_MOVE:
                // With mouse mode on, the hover position goes out as a game controller event with
                // key code 22, using x[0] and y[0] as the left thumb axes. The nested lock on the
                // same object is allowed because Java monitors are reentrant.
                if (Util.isUseMouse()) {
                    synchronized (lock) {
                        // 22: 鼠标位置同步
                        sendInputGameController(0, 0, 22, 0, 0, x[0], y[0], 0, 0);
                    }
                }
                break;
        }
    }

    private native int nativeSendTouchEvent(int action, int pointerCount, int[] x, int[] y, float[] pressure);

    @Override
    public void onKeyUp(int keyCode) {
        sendKeyEvent(2, keyCode);
    }

    @Override
    public void onKeyDown(int keyCode) {
        sendKeyEvent(1, keyCode);
    }

    /**
     * The event handler calls this with the attempt count and error code, and the listener
     * receives them unchanged.
     */
    @Override
    public void onReconnecting(int count, int errCode) {
        try {
            if (mListener != null) {
                mListener.onReconnecting(count, errCode);
            }
        } catch (Exception e) {
            SWLog.exception(TAG, e);
        }
    }

    private native int nativeSendKeyEvent(int action, int keyCode);

    @Override
    public int screenSharing(int playAudio) {
        synchronized (lock) {
            return nativeScreenSharing(playAudio);
        }
    }

    @Override
    public int recordVideo(String url) {
        return 0;
    }

    @Override
    public void collectVideoRenderer() {
        synchronized (lock) {
            nativeCollectVideoRenderer();
        }
    }

    @Override
    public void collectDecodeTime(int decodeTime) {
        synchronized (lock) {
            nativeCollectDecodeTime(decodeTime);
        }
    }

    @Override
    public void setExtraData(int key, String extraData) {
        synchronized (lock) {
            nativeSetExtraData(key, extraData);
        }
    }

    @Override
    public void setDiscardVideoFrameNum(int num) {
        synchronized (lock) {
            nativeSetDiscardVideoFrameNum(num);
        }
    }

    /**
     * This reads the flag last set by a sensor permission notification, which is true until the
     * first such notification.
     */
    public boolean getHasControlPermission() {
        return hasControlPermission.get();
    }

    @Override
    public int sendControlGrant(boolean hasPermission) {
        synchronized (lock) {
            return nativeSendControlGrant(hasPermission);
        }
    }

    @Override
    public int keepLive() {
        synchronized (lock) {
            // A keep-alive is an empty input of 8 zero bytes.
            return nativeSendInputEmpty(new byte[8]);
        }
    }

    private native int nativeSetLoginParams(String controlIp, int controlPort, int userId, String sessionId, String padCode, int decoderMode);

    private native void nativeSetReconnectable(boolean enable);

    private native void nativeSetAutoControlVideoQuality(int isEnable);

    private native void nativeSetControlBitrate(int bitrate);

    private native int nativeSetTraceId(String traceId);

    private native int nativeSetSessionId(String sessionId);

    private native void nativeRequestTimeStamp(boolean isOpen, boolean delay);

    private native int nativeCurrentControlMode();

    private native int nativePopAudioFrame(DecoderInputBuffer opaque, int timeout);

    private native void nativeCollectVideoRenderer();

    private native void nativeCollectDecodeTime(int time);

    private native void nativeSetFixedResolution(boolean isOpen);

    /**
     * Native code calls this with the AAC profile, rate and channel count. It builds a two-byte
     * AAC config, sets the audio format and notifies the audio stream listener. Rates outside 8000
     * to 96000 and channel counts outside 1 to 2 are logged and ignored.
     */
    public void nativeOnAudioStreamChanged(int audioType, int profile, int sampleRate, int channelCount) {
        if (sampleRate < 8000 || sampleRate > 96000 || channelCount <= 0 || channelCount > 2) {
            SWLog.log(TAG, "id:" + mId + ", onAudioStreamChanged, sampleRate(" + sampleRate + ") or channelCount("
                    + channelCount + ") invalid");
            return;
        }

        // 找不到对应采样率时使用 44100 的下标
        int freqIndex = 4;
        // A valid rate missing from the table, such as 50000, keeps the default index 4.
        for (int i = 0; i < SAMPLING_FREQ.length; i++) {
            if (SAMPLING_FREQ[i] == sampleRate) {
                freqIndex = i;
                break;
            }
        }
        // AAC AudioSpecificConfig
        byte[] csd = {
                (byte) ((profile + 1) << 3 | freqIndex >> 1),
                (byte) ((freqIndex << 7 & 0x80) | channelCount << 3)
        };
        // For profile 1, 44100 Hz (index 4) and 2 channels, the first byte is (2<<3)|(4>>1) = 0x12
        // and the second is ((4<<7)&0x80)|(2<<3) = 0x10.
        ArrayList<byte[]> csdList = new ArrayList<byte[]>(1);
        csdList.add(csd);
        setAudioFormat(Format.createAudioSampleFormat(MIMETYPE_AUDIO_AAC, channelCount, sampleRate, profile, csdList));
        if (mOnAudioStreamChangedListener != null) {
            mOnAudioStreamChangedListener.onAudioStreamChanged(this);
        }
    }

    private native void nativeSetDiscardVideoFrameNum(int num);

    /**
     * The URL bytes become a String in the platform's default charset, and the raw image data goes
     * to the listener unchanged.
     */
    public void onGameScreenshotsNative(byte[] url, byte[] data) {
        try {
            if (mListener != null) {
                mListener.onGameScreenshots(new String(url), data);
            }
        } catch (Exception e) {
            SWLog.exception(TAG, e);
        }
    }

    /**
     * These NAL type values identify the first two parameter sets of an HEVC stream in
     * nativeOnVideoStreamChanged.
     */
    private static final byte H265_VPS_TAG = 32;

    private static final byte H265_SPS_TAG = 33;

    /**
     * This holds the MIME type of the last stream change. A change from one non-empty type to
     * another is reported as a decode type change.
     */
    private String mLastDecodeMimeType;

    /**
     * Native code calls this with the new size and the first two parameter sets. It chooses HEVC
     * or AVC, records decode statistics, builds the decoder config and notifies the UI and the
     * stream listener.
     */
    public void nativeOnVideoStreamChanged(int videoWidth, int videoHeight, byte[] sps, byte[] pps) {
        if (videoWidth <= 0 || videoWidth > 65535 || videoHeight <= 0 || videoHeight > 65535) {
            SWLog.log(TAG, "id:" + mId + ", onVideoStreamChanged, videoWidth(" + videoWidth + ") or videoHeight("
                    + videoHeight + ") invalid");
            return;
        }

        // Both arrays need at least 5 bytes because byte 4, just after the start code, is read as
        // the NAL header.
        if (sps == null) {
            SWLog.log(TAG, "id:" + mId + ", onVideoStreamChanged, sps = null");
            return;
        } else if (sps.length < 5) {
            SWLog.log(TAG, "id:" + mId + ", onVideoStreamChanged, sps size is " + sps.length);
            return;
        }

        if (pps == null) {
            SWLog.log(TAG, "id:" + mId + ", onVideoStreamChanged, pps = null");
            return;
        } else if (pps.length < 5) {
            SWLog.log(TAG, "id:" + mId + ", onVideoStreamChanged, pps size is " + pps.length);
            return;
        }

        SWLog.debug(TAG, "nativeOnVideoStreamChanged videoWidth: " + videoWidth + ", videoHeight: " + videoHeight);
        LogBean.setWidth(videoWidth);
        LogBean.setHeight(videoHeight);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        // Bits 1 to 6 of byte 4 hold the type. For example, 0x40 gives (0x40&0x7E)>>1 = 32 and
        // 0x42 gives 33, the HEVC VPS and SPS tags. An H.264 SPS byte 0x67 gives 51, so it takes
        // the AVC branch.
        byte nalSps = (byte) ((sps[4] & 0x7E) >> 1);
        byte nalPps = (byte) ((pps[4] & 0x7E) >> 1);
        SWLog.info("nativeOnVideoStreamChanged spsType: " + nalSps + ", ppsType: " + nalPps);

        if (nalSps == H265_VPS_TAG && nalPps == H265_SPS_TAG) {
            // h265
            this.sps = new byte[sps.length + pps.length];
            System.arraycopy(sps, 0, this.sps, 0, sps.length);
            System.arraycopy(pps, 0, this.sps, sps.length, pps.length);
            sDecodeMimeType = MediaFormat.MIMETYPE_VIDEO_HEVC;
            this.pps = null;
            if (baseInfo != null && TextUtils.isEmpty(baseInfo.sdkDecodeType)) {
                baseInfo.sdkDecodeType = "H265HardDecode";
            }
            LogBean.setDecodeType("H265HardDecode");
        } else {
            this.sps = Util.addH264Heads(sps);
            this.pps = Util.addH264Heads(pps);
            sDecodeMimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
            if (baseInfo != null && TextUtils.isEmpty(baseInfo.sdkDecodeType)) {
                baseInfo.sdkDecodeType = "H264HardDecode";
            }
            LogBean.setDecodeType("H264HardDecode");
        }

        // 更新decode type 跟踪操作耗时
        if (isChangeVideoDecodeType) {
            if (baseInfo != null) {
                ChangeRecord record = baseInfo.decodeChangeInfo;
                if (record != null) {
                    record.changeResult = 0;
                    record.changeTime = (record.changeEndTime = System.currentTimeMillis()) - record.changeStartTime;
                }
            }
            isChangeVideoDecodeType = false;
        }

        boolean hasChangeDecodeType = false;
        // The first stream has no earlier type and so reports no change. AVC followed by HEVC
        // reports true, and each new type is passed to internalListener.
        if (!sDecodeMimeType.equals(mLastDecodeMimeType)) {
            hasChangeDecodeType = !TextUtils.isEmpty(mLastDecodeMimeType);
            mLastDecodeMimeType = sDecodeMimeType;
            if (internalListener != null)
                internalListener.videoDecodeTypeNotify(mLastDecodeMimeType);
        }

        // csdList takes the method's sps and pps parameters, which hide the fields of the same
        // name. The fields changed above are not what goes into the decoder config.
        ArrayList<byte[]> csdList = new ArrayList<byte[]>(2);
        csdList.add(sps);
        csdList.add(pps);
        int rotation;
        LogBean.setResponseResolution(videoWidth + " x " + videoHeight);
        Util.setVideoWidth(videoWidth);
        Util.setVideoHeight(videoHeight);
        setTcpVideoFormat(new DecoderConfig(sDecodeMimeType, videoWidth, videoHeight, csdList));
        // 通知UI进行更新渲染
        EventHandler eventHandler = mEventHandler;
        if (eventHandler != null) {
            Message msg = eventHandler.obtainMessage();
            msg.what = PLAY_RESOLUTION_CHANGED;
            msg.arg1 = videoWidth;
            msg.arg2 = videoHeight;
            eventHandler.sendMessage(msg);
        }
        // A landscape stream forces rotation 1. Otherwise the last rotation stored by
        // PLAY_ONSCREENROTATION is used.
        if (videoWidth > videoHeight) {
            rotation = 1;
        } else {
            rotation = Util.getVideoScreenRotation();
        }

        if (mOnVideoStreamChangedListener != null) {
            mOnVideoStreamChangedListener.onScreenRotation(this, rotation);
        }
        if (mOnVideoStreamChangedListener != null) {
            mOnVideoStreamChangedListener.onVideoStreamChanged(this, videoWidth, videoHeight, hasChangeDecodeType);
        }
    }

    @Override
    public void setFixedResolution(boolean isOpen) {
        synchronized (lock) {
            nativeSetFixedResolution(isOpen);
        }
    }

    public int setRemoteKeyboardActive(int active) {
        SWLog.g("local_keyboard", "setRemoteKeyboardActive active:" + active);
        synchronized (lock) {
            return nativeSetActiveKeyboard(active);
        }
    }

    private native int nativeRequestReconnect();

    private native void nativeSetBusinessType(int businessType);

    private native void nativeSetInstanceType(int instanceType);

    private native int nativeSendInputEmpty(byte[] data);

    private native int nativeScreenSharing(int playAudio);

    private native int nativeAcquireSensorControl(int state);

    private native int nativeSendControlGrant(boolean hasPermission);

    private native void nativeSaveVideo(String fileName);

    private native void nativeSaveAV(String fileName);

    private native void nativeSaveAudio(String url);

    private native void nativeSetExtraData(int type, String data);

    private native void nativeSetup(int pay);

    private native int nativeSetPlayParams(String pkgName, int codeType, int width, int height,
                                           int maxFrameRate, int minFrameRate, int bitrate, int iInterval, int resolutionLevel, int videoQuality,
                                           int playAudio, int apiLevel, int useWs);

    private native int nativeSetVideoLevels(byte[] videoLevelBuf, int cnt);

    private native int nativeAVTransReq(int aavMode);

    private native int nativeSetActiveKeyboard(int active);

    private native int nativeSendTransparentMsgReq(int msgType, String msg, String callId);

    private native int nativeSendTransparentMsgEncodedReq(int msgType, String msg, String callId, int encryptType);

    private native int nativeSendTransparentMsgRes(int msgType, int errorType, String callId);

    private native int nativeSendTransparentEncodeShakeReq(int msgType, String msg);

    private native int nativeSendTransparentEncodeShakeRes(int msgType, String msg);

    private native void nativeSendWebrtcSdp(String msg);

    private native void nativeSendWebrtcCandidate(String candidate, int sessionId, String sdpMid);

    @Override
    public int sendTransparentMsgReq(int msgType, byte[] msg, String callId) {
        synchronized (lock) {
            // With DEFAULT flags, Android's Base64 wraps long output with newline characters, and
            // native code receives the text exactly as encoded.
            String base64 = Base64.encodeToString(msg, Base64.DEFAULT);
            return nativeSendTransparentMsgReq(msgType, base64, callId);
        }
    }

    @Override
    public int sendTransparentMsgReq(int msgType, String msg, String callId) {
        synchronized (lock) {
            return nativeSendTransparentMsgReq(msgType, msg, callId);
        }
    }

    /**
     * Only an encryption type agreed in the handshake can be used, and any other returns -2 with a
     * warning. The message is encoded by Util.encodeMsg and sent with its type.
     */
    public int sendTransparentMsgReq(int msgType, String msg, String callId, int encryptType) {
        boolean r = false;
        for (Integer i : supportEncryptList) {
            if (i.intValue() == encryptType) {
                r = true;
                break;
            }
        }
        if (!r) {
            String error = "sendTransparentMsgReq encryptType param value " + encryptType +
                    " is not include " + Util.intList2String(supportEncryptList);
            SWLog.warn(TAG, error);
            return -2;
        }

        synchronized (lock) {
            String encrypted = Util.encodeMsg(msg, encryptType);
            return nativeSendTransparentMsgEncodedReq(msgType, encrypted, callId, encryptType);
        }
    }

    @Override
    public int sendTransparentMsgRes(int msgType, int errorType, String callId) {
        synchronized (lock) {
            return nativeSendTransparentMsgRes(msgType, errorType, callId);
        }
    }

    @Override
    public void sendWebrtcSdp(String data) {
        synchronized (lock) {
            nativeSendWebrtcSdp(data);
        }
    }

    @Override
    public void sendWebrtcCandidate(String data, int sessionId, String mSdpMid) {
        synchronized (lock) {
            nativeSendWebrtcCandidate(data, sessionId, mSdpMid);
        }
    }

    /**
     * Bitrate, fps and level are logged first. The size is clamped to the codec limits, and the
     * clamped size is logged and sent.
     */
    @Override
    public int setVideoLevel(int encodeType, int levelId, int width, int height, int quality, int bitrate, int frameRate) {
        synchronized (lock) {
            LogBean.setBitrate(bitrate);
            LogBean.setFps(frameRate);
            LogBean.setCurrentVideoLevel(quality);
            int[] widthAndHeight = verifyWidthHeight(encodeType, width, height);
            if (widthAndHeight != null && widthAndHeight.length == 2) {
                width = widthAndHeight[0];
                height = widthAndHeight[1];
            }
            LogBean.setWidth(width);
            LogBean.setHeight(height);
            return nativeSetVideoLevel2(encodeType, levelId, width, height, quality, bitrate, frameRate);
        }
    }

    // 按编码类型（2: H264, 10: H265）的最大宽高等比缩放
    private int[] verifyWidthHeight(int type, int width, int height) {
        // Only type 2 (H264) and type 10 (H265) with non-zero limits are clamped, and only when
        // the width or height exceeds its limit. The result keeps the aspect ratio with integer
        // division. For example, with limits 1920x1080, a portrait 1440x2560 gives 1080*1440/2560
        // = 607, so 607x1080.
        int[] result = {width, height};
        SWLog.debug(TAG, "verifyWidthHeight: type = " + type + " width = " + width + ", height = " + height);

        if (type == 2) {
            if (CommonUtils.h264MaxWidth != 0 && CommonUtils.h264MaxHeight != 0) {
                if (width > CommonUtils.h264MaxWidth || height > CommonUtils.h264MaxHeight) {
                    if (width < height) {
                        result[0] = CommonUtils.h264MaxHeight * width / height;
                        if (result[0] > CommonUtils.h264MaxWidth) {
                            result[0] = CommonUtils.h264MaxWidth;
                            result[1] = CommonUtils.h264MaxWidth * height / width;
                        } else {
                            result[1] = CommonUtils.h264MaxHeight;
                        }
                    } else {
                        // Landscape or square input is scaled to the maximum width and falls back
                        // to the maximum height if that is still too tall. Example with
                        // limits 1920x1080: 2560x1440 gives 1920x(1920*1440/2560) = 1920x1080.
                        result[0] = CommonUtils.h264MaxWidth;
                        result[1] = CommonUtils.h264MaxWidth * height / width;
                        if (result[1] > CommonUtils.h264MaxHeight) {
                            result[1] = CommonUtils.h264MaxHeight;
                            result[0] = CommonUtils.h264MaxHeight * width / height;
                        }
                    }
                }
            }
        } else if (type == 10) {
            if (CommonUtils.h265MaxWidth != 0 && CommonUtils.h265MaxHeight != 0) {
                if (width > CommonUtils.h265MaxWidth || height > CommonUtils.h265MaxHeight) {
                    if (width < height) {
                        result[0] = CommonUtils.h265MaxHeight * width / height;
                        if (result[0] > CommonUtils.h265MaxWidth) {
                            result[0] = CommonUtils.h265MaxWidth;
                            result[1] = CommonUtils.h265MaxWidth * height / width;
                        } else {
                            result[1] = CommonUtils.h265MaxHeight;
                        }
                    } else {
                        result[0] = CommonUtils.h265MaxWidth;
                        result[1] = CommonUtils.h265MaxWidth * height / width;
                        if (result[1] > CommonUtils.h265MaxHeight) {
                            result[1] = CommonUtils.h265MaxHeight;
                            result[0] = CommonUtils.h265MaxHeight * width / height;
                        }
                    }
                }
            }
        }
        SWLog.debug(TAG, "verifyWidthHeight after: width = " + result[0] + ", height = " + result[1]);
        // Any clamping uploads error 20007, so the statistics show when the requested size was not
        // supported as asked.
        if (width != result[0] || height != result[1]) {
            StatisticsHelper.upErrLog(20007);
        }
        return result;
    }

    private native int nativeSetVideoLevel2(int encodeType, int levelId, int width, int height, int quality, int bitrate, int frameRate);

    private native int nativeSetVideoLevel(int level_id);
}
