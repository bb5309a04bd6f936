/*
 * Connects a player to a remote stream session through a websocket driver, writeApi, which is
 * assumed throughout to be a WsSessionDriver. Incoming flat tables and binary frames reach
 * connectionListener. Its callbacks decode the fields and post numbered Messages to eventHandler,
 * which runs on a private HandlerThread and forwards results to playerListener, playStateSink or
 * the WebRTC hooks of the base class. In TCP mode, video and audio frames are held in static
 * queues that the decoder drains through popVideoFrame and popAudioFrame. Outgoing input (keys,
 * touch, sensors, location, microphone audio and camera video) is serialized with TableBuilder and
 * written to the driver socket. startPlay must set playParams before authentication callbacks
 * arrive, and once stop() has quit the handler thread, only reStart() builds it again.
 */
package com.smart.play;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import com.garritor.AndroidInfoCollector;
import com.garritor.AppContext;
import com.garritor.AuthResponseTable;
import com.garritor.ChangeRecord;
import com.garritor.ClientRequest;
import com.garritor.CodecConfig;
import com.garritor.CollectRequest;
import com.garritor.CommonStates;
import com.garritor.ConnState;
import com.garritor.ConnectType;
import com.garritor.ConnectionEvent;
import com.garritor.ConnectionListener;
import com.garritor.DefaultLimitedBuffer;
import com.garritor.DelayStats;
import com.garritor.EmptyFlatTable;
import com.garritor.EmptyTable;
import com.garritor.EmptyTable2;
import com.garritor.ErrorReport;
import com.garritor.ErrorResp;
import com.garritor.ErrorState;
import com.garritor.ErrorTable;
import com.garritor.ScreenOutputTable;
import com.garritor.FlatTable;
import com.garritor.ServerEventTable;
import com.garritor.MediaSendCallback;
import com.garritor.MediaTransfer;
import com.garritor.MessagePacker;
import com.garritor.StatusTable;
import com.garritor.NetErrorCode;
import com.garritor.SessionStats;
import com.garritor.ReportParams;
import com.garritor.ReportData;
import com.garritor.StatReport;
import com.garritor.StatReporter;
import com.garritor.TableBuilder;
import com.garritor.TextNoticeTable;
import com.garritor.ViewSizeResp;
import com.garritor.WriteApi;
import com.garritor.VideoDataHandler;
import com.garritor.WsSessionDriver;
import com.lormevio.qygf.utils.UtilHelpers;
import com.smart.base.InternalEventListener;
import com.smart.base.PlayDataListener;
import com.smart.base.PlayInfo2;
import com.smart.base.RouteInfo;
import com.smart.log.LogTrace;
import com.smart.log.SmartLog;
import com.smart.socket.SocketFactory;
import com.smart.socket.WSClient;

import concat.ConcatUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.color.OpusApplication;
import app.color.OpusDecoder;
import app.color.OpusEncoder;
import app.color.OpusException;
import app.color.OpusUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartDataSource extends DataSource {
    /**
     * Sample rates ordered so that a rate's position is the index used by startAudioStream; for
     * example 48000 is at index 3 and 44100 at index 4, the fallback index.
     */
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
    /**
     * Upper bound for a valid video width or height in onVideoStreamChanged; a dimension outside
     * 1..65535 stops the stream-change handling early.
     */
    private static final int USHORT_MAX = 0xffff;
    /**
     * Decoder MIME type shared by all instances: "video/hevc" when the reported codec is 265,
     * otherwise "video/avc". It is set from play responses (1003) and TCP video info (4011) and
     * read by onVideoStreamChanged.
     */
    public static String decodeMime;
    /**
     * Static, so it is shared by every instance. requestReconnect raises it, onDisconnect stops
     * retrying once it reaches 6 and scales the retry delay by it, and start, reStart and the
     * connected event reset it to 0.
     */
    private static int reconnectCount = 0;
    /**
     * Static queue of received TCP audio packets. It is created on the first audio frame, set to
     * null on disconnect and stop, and trimmed back to 100 entries after each insert.
     */
    private static Queue<DecoderInputBuffer> audioQueue;
    /**
     * Static queue of received TCP video frames. It has the same lifecycle as audioQueue, and
     * creating it is what first triggers onVideoStreamChanged.
     */
    private static Queue<DecoderInputBuffer> videoQueue;
    /**
     * Static session record shared across instances. startPlay creates it if absent and fills it,
     * connect stores the URL in it, and release() clears it for every instance.
     */
    private static SessionInfoHolder sessionInfo;
    /**
     * Created once in the constructor and cast to WsSessionDriver wherever driver fields or the
     * socket are needed, so a factory that returned another WriteApi type would fail those casts.
     */
    private final WriteApi writeApi;
    private long ref = 0;
    private String overrideHost = null;
    private int overridePort = 0;
    /**
     * Value 1 makes startPlay use the raw params values instead of level configs; onTouchEvent
     * forwards pointer-up (action 6) only when this is 0 or 2.
     */
    private int modeFlag = 0;
    /**
     * Background handler that all decoded events are posted to. stopByChange sets it to null, and
     * every later post checks for null or is guarded.
     */
    private EventHandler eventHandler = null;
    /**
     * Main-thread handler; only message 10001 (create the WebRTC client) does anything in
     * UiHandler.
     */
    private UiHandler uiHandler = null;
    public PlayDataListener playerListener;
    /**
     * Routing mode supplied to startPlay; the value 4 makes startPlay pass the gateway address and
     * token on to setGateWayControlInfo.
     */
    public int gatewayMode = -1;
    /**
     * Zero-length array used only as a monitor. It serializes driver calls, id access and queue
     * draining, and is distinct from driver.sendLock, which guards raw socket writes.
     */
    private final byte[] lock = new byte[0];
    private int id = 0;
    /**
     * Set from the TCP play response and read through getCodecFlag; the value 1 makes onMessage
     * create an OpusDecoder from the response's sample-rate and channel fields.
     */
    private int streamMode;
    /**
     * fps, bitrate, width and height are reported by getStatsJson. setPlayParams sets them from
     * the requested values, and TCP stats messages (4000) overwrite them with the server's values.
     */
    private int fps;
    private int bitrate;
    private int width;
    private int height;
    /**
     * Last measured network delay in milliseconds; it stays -1 in the stats JSON until the first
     * 2009 status message arrives.
     */
    private int netDelay = -1;
    /**
     * Leftover PCM bytes, fewer than 1280, from the last encodeAudioFrames call; they are put in
     * front of the next call's input so no samples are lost between calls.
     */
    private byte[] pendingAudio;
    private PlayStateSink playStateSink;
    /**
     * Created when a TCP play response has streamMode 1; while it is null, popAudioFrame discards
     * dequeued packets and returns -1.
     */
    private OpusDecoder opusDecoder = null;
    /**
     * Created lazily on the first encodeAudioFrames call in VOIP mode and reused after that.
     */
    private OpusEncoder opusEncoder = null;
    /**
     * Set by startPlay; the authentication and reconnect paths call methods on it, so startPlay
     * has to run before a connection is authenticated.
     */
    private PlayInfo2 playParams = null;
    private TimeoutTimer foregroundTimer;//前台操作超时计时器
    private TimeoutTimer backgroundTimer;
    /**
     * foregroundTimeout and backgroundTimeout are in milliseconds (setNoOpsTimeOut multiplies
     * seconds by 1000); 0 or less means that timer is not created.
     */
    private long foregroundTimeout;
    private long backgroundTimeout;
    /**
     * Mirrors the driver's connection flag. requestReconnect refuses to act while it is true, the
     * delay-probe loop keeps running only while it is true, and onDisconnect clears it.
     */
    private boolean connecting = false;
    /**
     * While true, requestReconnect does nothing and returns -1; handler case 26 clears it just
     * before it calls requestReconnect.
     */
    public boolean reconnectable = false;
    /**
     * MIME reported at the last stream change, so onVideoStreamChanged can tell a codec switch (a
     * previous value that differs) from the first configuration (no previous value).
     */
    private String lastDecodeMime;
    private HandlerThread handlerThread;

    /**
     * Exists only after setNoOpsTimeOut has been called with a positive timeout, and stop() sets
     * it to null; resetTime does nothing while it is null.
     */
    private Handler timeoutHandler;

    /**
     * Driver callbacks, installed in the constructor. Each one reads the message fields in the
     * callback and hands the work to eventHandler as a Message with its own what code.
     */
    ConnectionListener connectionListener = new ConnectionListener() {

        @Override
        public void onConnection(boolean isConnected) {
            // connecting simply follows the driver's report, so requestReconnect and the delay
            // loop see the current socket state.
            connecting = isConnected;
        }

        // Saves the negotiated video codec, runs handleAuthTimes to post the reconnected and
        // connected events, then posts 28, which starts the one-second delay-probe loop in
        // sendDelayCommand.
        @Override
        public void onAuthenticated(int authTimes, int vCodec) {
            SmartLog.d("TimeConsuming", "websocket authR\ttime\t" + System.currentTimeMillis() + "\ttimes=" + authTimes + "\tcodecs=" + vCodec);
            SmartLog.i("sDataSource", "onConnection times=" + authTimes + ",codecs=" + vCodec);
            playParams.setEncodeType(vCodec);
            handleAuthTimes(authTimes);
            Message message = eventHandler.obtainMessage();
            message.what = 28;
            eventHandler.sendMessage(message);
        }

        // Drops both frame queues and clears connecting. Once reconnectCount has reached 6, it
        // records the error and reports a final retry error instead of scheduling another attempt.
        // Otherwise it posts event 26 after reconnectCount seconds, with a minimum of 1 s: count 0
        // waits 1000 ms and count 3 waits 3000 ms.
        @Override
        public void onDisconnect(int errCode) {
            SmartLog.i("sDataSource", "onDisconnect errCode=" + errCode);
            Message message = eventHandler.obtainMessage();
            AndroidInfoCollector.getInstance().setErrorCode("" + errCode);
            videoQueue = null;
            audioQueue = null;
            connecting = false;
            if (reconnectCount >= 6) {
                commonStates.recordErrorCode(errCode);
                commonStates.disconnected = false;
                NetErrorCode retryError = NetErrorCode.WS_NETWORK_STATE_RETRY_ERR;
                handleDisconnect(retryError.getCode(), retryError.getMsg());
                return;
            }
            SmartLog.i("sDataSource", "onDisconnect reconnect times=" + reconnectCount);
            // arg1 carries a fixed code that handler case 26 records when it decides not to
            // reconnect; arg2 keeps the driver's own error code for logging.
            message.arg1 = 60510005;
            message.arg2 = errCode;
            message.obj = reconnectCount;
            message.what = 26;
            if (eventHandler != null) {
                eventHandler.sendMessageDelayed(message, reconnectCount != 0 ? 1000L * reconnectCount : 1000L);
            }
        }

        // Each case casts the table to the class for that message type and reads fields by slot. A
        // slot offset of 0 means the field is absent and the default (0 or null) is used. The
        // result is posted to eventHandler under a what code that selects the branch in
        // EventHandler.handleMessage.
        @Override
        public void onMessage(int type, FlatTable table) {
            Message message = eventHandler.obtainMessage();
            switch (type) {
                // Play response: posts 4 so a WebRTC session sends its offer, then records the
                // stream size (slots 14 and 16) and the codec; TCP sessions also read the audio
                // mode and may build the Opus decoder.
                case 1003: {
                    AuthResponseTable auth = (AuthResponseTable) table;
                    long playR = System.currentTimeMillis();
                    LogTrace.logPlayResponse(playR);
                    SmartLog.d("TimeConsuming", "websocket playR\ttime\t" + playR + "\tvCodec=" + auth.getResCode() + "\tprotocol=" + mProtocolType);
                    message.what = 4;
                    message.obj = mProtocolType;
                    eventHandler.sendMessage(message);
                    int widthOffset = auth.__offset(14);
                    videoWidth = widthOffset != 0 ? auth.bb.getInt(widthOffset + auth.bbPos) : 0;
                    int heightOffset = auth.__offset(16);
                    videoHeight = heightOffset != 0 ? auth.bb.getInt(heightOffset + auth.bbPos) : 0;
                    // Only 265 selects HEVC; any other code, including an absent one (0), falls
                    // back to AVC.
                    decodeMime = (auth.getResCode() == 265) ? "video/hevc" : "video/avc";
                    playParams.setEncodeType(auth.getResCode());

                    // Only TCP sessions decode audio themselves, so only they read the audio mode,
                    // sample rate (slot 20) and channel count (slot 22).
                    if (ConnectType.TCP == mProtocolType) {
                        int audioModeOffset = auth.__offset(18);
                        setStreamMode(SmartDataSource.this, audioModeOffset != 0 ? auth.bb.getInt(audioModeOffset + auth.bbPos) : 0);
                        if (getCodecFlag(SmartDataSource.this) == 1) {
                            int sampleRateOffset = auth.__offset(20);
                            int sampleRateIdx = sampleRateOffset != 0 ? auth.bb.getInt(sampleRateOffset + auth.bbPos) : 0;
                            int channelOffset = auth.__offset(22);
                            int channelCount = channelOffset != 0 ? auth.bb.getInt(channelOffset + auth.bbPos) : 0;
                            // If the decoder cannot be built, the error is logged and opusDecoder
                            // keeps its earlier value, so TCP audio frames may be queued but never
                            // decoded.
                            try {
                                setOpusDecoder(SmartDataSource.this, new OpusDecoder(sampleRateIdx, channelCount));
                                SmartLog.i("TAG", "OpusDecoder init success");
                            } catch (Exception e) {
                                SmartLog.e("sDataSource", String.format("OpusDecoder init err,aCode:%d,sampleRate:%d,channel:%d", getCodecFlag(SmartDataSource.this), sampleRateIdx, channelCount));
                                e.printStackTrace();
                            }
                        }
                        // Event 999 reaches playerListener.onVideoSizeChanged with the width and
                        // height just read.
                        if (eventHandler != null) {
                            Message messageTcp = eventHandler.obtainMessage();
                            messageTcp.what = 999;
                            messageTcp.arg1 = videoWidth;
                            messageTcp.arg2 = videoHeight;
                            eventHandler.sendMessage(messageTcp);
                        }
                    }
                    break;
                }
                // Offer response: a nonzero code makes the session fall back to TCP, notifies
                // onOfferResult(1) and returns without posting anything. Code 0 switches to WebRTC
                // and posts the SDP from slot 8 as event 5.
                case 1005: {
                    long offerR = System.currentTimeMillis();
                    LogTrace.logOfferResponse(offerR);
                    ErrorTable offerTable = (ErrorTable) table;
                    SmartLog.d("TimeConsuming", UtilHelpers.buildWithNumber("websocket offerR\ttime\t", "\tcode=", offerR).append(offerTable.getCode()).toString());
                    StringBuilder offerLog = new StringBuilder("OfferR code=").append(offerTable.getCode()).append(",msg=");
                    int msgOffset = offerTable.__offset(6);
                    SmartLog.i("sDataSource", offerLog.append(msgOffset != 0 ? offerTable.getString(msgOffset + offerTable.bbPos) : null).toString());
                    if (offerTable.getCode() != 0) {
                        playerListener.onOfferResult(1);
                        // Log level 1 set here is read again by handleDisconnect, which then
                        // reports disconnects with notify=false.
                        AppContext.setLogLevel(1);
                        mProtocolType = ConnectType.TCP;
                        return;
                    }
                    AppContext.setLogLevel(2);
                    mProtocolType = ConnectType.WEBRTC;
                    message.what = 5;
                    int sdpOffset = offerTable.__offset(8);
                    message.obj = sdpOffset != 0 ? offerTable.getString(sdpOffset + offerTable.bbPos) : null;
                    eventHandler.sendMessage(message);
                    break;
                }
                // ICE candidate: slots 6, 8 and 4 become the mid, mlineindex and candidate keys of
                // a JSON string that event 7 hands to onWebrtcCandidate.
                case 1008: {
                    long candidateR = System.currentTimeMillis();
                    LogTrace.logCandidateReceived(candidateR);
                    SmartLog.d("TimeConsuming", "websocket candidate\ttime\t" + candidateR);
                    ErrorReport candidateTable = (ErrorReport) table;
                    Map<String, String> candidateMap = new HashMap<>();
                    int midOffset = candidateTable.__offset(6);
                    candidateMap.put("mid", midOffset != 0 ? candidateTable.getString(midOffset + candidateTable.bbPos) : null);
                    int indexOffset = candidateTable.__offset(8);
                    candidateMap.put("mlineindex", String.valueOf(indexOffset != 0 ? candidateTable.bb.getInt(indexOffset + candidateTable.bbPos) : 0));
                    int candidateOffset = candidateTable.__offset(4);
                    candidateMap.put("candidate", candidateOffset != 0 ? candidateTable.getString(candidateOffset + candidateTable.bbPos) : null);
                    JSONObject mCandidate = new JSONObject(candidateMap);
                    message.what = 7;
                    message.obj = mCandidate.toString();
                    eventHandler.sendMessage(message);
                    break;
                }
                // Server-side error: the int field becomes both arg1 and ErrorState.errorCode, and
                // obj is a fixed text ending in "[1099:code=…,msg=…]". Handler case 3 then records
                // it, disconnects and stops the source.
                case 1099: {
                    ServerEventTable intFieldTable = (ServerEventTable) table;
                    message.what = 3;
                    message.arg1 = intFieldTable.getIntField();
                    StringBuilder errorText = new StringBuilder("\u63a8\u6d41\u670d\u52a1\u5f02\u5e38\uff0c\u8fde\u63a5\u65ad\u5f00[1099:code=")
                            .append(intFieldTable.getIntField()).append(",msg=");
                    int msgOffset = intFieldTable.__offset(6);
                    message.obj = errorText.append(msgOffset != 0 ? intFieldTable.getString(msgOffset + intFieldTable.bbPos) : null).append("]").toString();
                    ErrorState.errorCode = intFieldTable.getIntField();
                    eventHandler.sendMessage(message);
                    break;
                }
                // Error response: posts the code from slot 4 and the message from slot 6 as event
                // 20, which ends in onCallBack.
                case 4003: {
                    FlatTable errorTable = (ErrorResp) table;
                    message.what = 20;
                    int codeOffset = errorTable.__offset(4);
                    message.arg1 = codeOffset != 0 ? errorTable.bb.getInt(codeOffset + errorTable.bbPos) : 0;
                    int msgOffset = errorTable.__offset(6);
                    message.obj = msgOffset != 0 ? errorTable.getString(msgOffset + errorTable.bbPos) : null;
                    eventHandler.sendMessage(message);
                    break;
                }
                // Answer acknowledged: event 6 passes 1007 in arg1 to playStateSink.onAnswer.
                case 1007: {
                    long answerR = System.currentTimeMillis();
                    LogTrace.logAnswerResponse(answerR);
                    SmartLog.d("TimeConsuming", "websocket answerR\ttime\t" + answerR);
                    message.what = 6;
                    message.arg1 = 1007;
                    eventHandler.sendMessage(message);
                    break;
                }
                // Connection event: type from slot 4 and state from slot 6 are passed through
                // event 11 to onConnectionEvent.
                case 4005: {
                    FlatTable connectionEvent = (ConnectionEvent) table;
                    message.what = 11;
                    int typeOffset = connectionEvent.__offset(4);
                    message.arg1 = typeOffset != 0 ? connectionEvent.bb.getInt(typeOffset + connectionEvent.bbPos) : 0;
                    int stateOffset = connectionEvent.__offset(6);
                    message.arg2 = stateOffset != 0 ? connectionEvent.bb.getInt(stateOffset + connectionEvent.bbPos) : 0;
                    eventHandler.sendMessage(message);
                    break;
                }
                // Audio state: type, state and samplerate are packed into JSON for event 12, which
                // may start or stop microphone transfer through MediaTransfer.
                case 4006: {
                    FlatTable audioTable = (EmptyTable) table;
                    Map<String, Object> audioMap = new HashMap<>();
                    int typeOffset = audioTable.__offset(4);
                    audioMap.put("type", typeOffset != 0 ? audioTable.bb.getInt(typeOffset + audioTable.bbPos) : 0);
                    int stateOffset = audioTable.__offset(6);
                    audioMap.put("state", stateOffset != 0 ? audioTable.bb.getInt(stateOffset + audioTable.bbPos) : 0);
                    int sampleRateOffset = audioTable.__offset(8);
                    audioMap.put("samplerate", sampleRateOffset != 0 ? audioTable.bb.getInt(sampleRateOffset + audioTable.bbPos) : 0);
                    message.what = 12;
                    message.obj = new JSONObject(audioMap).toString();
                    eventHandler.sendMessage(message);
                    break;
                }
                // View size: width and height are stored as 16-bit values and masked with 0xffff
                // so they read as unsigned; a stored short of -1 becomes 65535.
                case 4007: {
                    FlatTable viewSizeTable = (ViewSizeResp) table;
                    Map<String, Object> viewSizeMap = new HashMap<>();
                    int typeOffset = viewSizeTable.__offset(4);
                    viewSizeMap.put("type", typeOffset != 0 ? viewSizeTable.bb.getInt(typeOffset + viewSizeTable.bbPos) : 0);
                    int stateOffset = viewSizeTable.__offset(6);
                    viewSizeMap.put("state", stateOffset != 0 ? viewSizeTable.bb.getInt(stateOffset + viewSizeTable.bbPos) : 0);
                    int widthOffset = viewSizeTable.__offset(8);
                    viewSizeMap.put("width", widthOffset != 0 ? viewSizeTable.bb.getShort(widthOffset + viewSizeTable.bbPos) & 0xffff : 0);
                    int heightOffset = viewSizeTable.__offset(10);
                    viewSizeMap.put("height", heightOffset != 0 ? viewSizeTable.bb.getShort(heightOffset + viewSizeTable.bbPos) & 0xffff : 0);
                    message.what = 13;
                    message.obj = new JSONObject(viewSizeMap).toString();
                    eventHandler.sendMessage(message);
                    break;
                }
                // Input-cursor request: the type from slot 4 reaches onInputCursor through event
                // 27.
                case 4008: {
                    FlatTable clientRequest = (ClientRequest) table;
                    message.what = 27;
                    int typeOffset = clientRequest.__offset(4);
                    message.arg1 = typeOffset != 0 ? clientRequest.bb.getInt(typeOffset + clientRequest.bbPos) : 0;
                    eventHandler.sendMessage(message);
                    break;
                }
                // Route status: the int from slot 4 is boxed into obj, and event 25 unboxes it for
                // onStatusReport.
                case 2013: {
                    FlatTable statReport = (StatReport) table;
                    message.what = 25;
                    int routeOffset = statReport.__offset(4);
                    message.obj = routeOffset != 0 ? statReport.bb.getInt(routeOffset + statReport.bbPos) : 0;
                    eventHandler.sendMessage(message);
                    break;
                }
                // Stream stats: judging by the map keys, getType is fps, getId is bitrate,
                // getCount is width and getSize is height. They update videoWidth and videoHeight
                // and go out as event 14; TCP sessions also store them and post the combined stats
                // JSON as event 204.
                case 4000: {
                    ScreenOutputTable flatStatsTable = (ScreenOutputTable) table;
                    Map<String, Object> statsMap = new HashMap<>();
                    int rotationOffset = flatStatsTable.__offset(4);
                    statsMap.put("rotation", rotationOffset != 0 ? flatStatsTable.bb.getInt(rotationOffset + flatStatsTable.bbPos) : 0);
                    statsMap.put("fps", flatStatsTable.getType());
                    statsMap.put("bitrate", flatStatsTable.getId());
                    statsMap.put("width", flatStatsTable.getCount());
                    statsMap.put("height", flatStatsTable.getSize());
                    videoWidth = flatStatsTable.getCount();
                    videoHeight = flatStatsTable.getSize();
                    JSONObject mStats = new JSONObject(statsMap);
                    message.what = 14;
                    message.obj = mStats.toString();
                    eventHandler.sendMessage(message);
                    if (ConnectType.TCP == mProtocolType) {
                        setWidth(SmartDataSource.this, flatStatsTable.getCount());
                        setHeight(SmartDataSource.this, flatStatsTable.getSize());
                        setFps(SmartDataSource.this, flatStatsTable.getType());
                        setBitrate(SmartDataSource.this, flatStatsTable.getId());
                        Message statsTcpMessage = eventHandler.obtainMessage();
                        statsTcpMessage.what = 204;
                        statsTcpMessage.obj = getStatsJson();
                        eventHandler.sendMessage(statsTcpMessage);
                    }
                    break;
                }
                // Text notice: slot 4 becomes the string passed to onNotice through event 18.
                case 4001: {
                    FlatTable noticeTable = (TextNoticeTable) table;
                    message.what = 18;
                    int textOffset = noticeTable.__offset(4);
                    message.obj = textOffset != 0 ? noticeTable.getString(textOffset + noticeTable.bbPos) : null;
                    eventHandler.sendMessage(message);
                    break;
                }
                // Status message: arg1 is fixed at 1, obj takes slot 6 and the bundle's "msg"
                // takes slot 4; event 15 passes all three to onMessage.
                case 2007: {
                    FlatTable messageTable = (StatusTable) table;
                    message.what = 15;
                    message.arg1 = 1;
                    int extraOffset = messageTable.__offset(6);
                    message.obj = extraOffset != 0 ? messageTable.getString(extraOffset + messageTable.bbPos) : null;
                    Bundle vMessageBundle = new Bundle();
                    int msgOffset = messageTable.__offset(4);
                    vMessageBundle.putString("msg", msgOffset != 0 ? messageTable.getString(msgOffset + messageTable.bbPos) : null);
                    message.setData(vMessageBundle);
                    eventHandler.sendMessage(message);
                    break;
                }
                // Second message form: arg1 is the code from slot 4, obj is slot 6 and "msg" is
                // slot 8; event 16 passes them to onMessageV2.
                case 2008: {
                    FlatTable messageTable2 = (EmptyTable2) table;
                    message.what = 16;
                    int codeOffset = messageTable2.__offset(4);
                    message.arg1 = codeOffset != 0 ? messageTable2.bb.getInt(codeOffset + messageTable2.bbPos) : 0;
                    int extraOffset = messageTable2.__offset(6);
                    message.obj = extraOffset != 0 ? messageTable2.getString(extraOffset + messageTable2.bbPos) : null;
                    Bundle bundle = new Bundle();
                    int msgOffset = messageTable2.__offset(8);
                    bundle.putString("msg", msgOffset != 0 ? messageTable2.getString(msgOffset + messageTable2.bbPos) : null);
                    message.setData(bundle);
                    eventHandler.sendMessage(message);
                    break;
                }
                // Video format change, acted on only in TCP mode: new size from slots 6 and 8 and
                // codec from slot 4, then onVideoStreamChanged reconfigures the decoder.
                case 4011: {
                    FlatTable videoInfoTable = (DefaultLimitedBuffer) table;
                    if (ConnectType.TCP == mProtocolType) {
                        int widthOffset = videoInfoTable.__offset(6);
                        videoWidth = widthOffset != 0 ? videoInfoTable.bb.getInt(widthOffset + videoInfoTable.bbPos) : 0;
                        int heightOffset = videoInfoTable.__offset(8);
                        videoHeight = heightOffset != 0 ? videoInfoTable.bb.getInt(heightOffset + videoInfoTable.bbPos) : 0;
                        int codecOffset = videoInfoTable.__offset(4);
                        if ((codecOffset != 0 ? videoInfoTable.bb.getInt(codecOffset + videoInfoTable.bbPos) : 0) == 265) {
                            decodeMime = "video/hevc";
                        } else {
                            decodeMime = "video/avc";
                        }
                        int encodeOffset = videoInfoTable.__offset(4);
                        playParams.setEncodeType(encodeOffset != 0 ? videoInfoTable.bb.getInt(encodeOffset + videoInfoTable.bbPos) : 0);
                        onVideoStreamChanged();
                    }
                    break;
                }
                // Pass-through JSON text: an accepted APPLY_CTRL_ANSWER also posts event 2
                // (connected). The raw text is posted as event 24 in every case, including when
                // parsing throws JSONException.
                case 2011: {
                    FlatTable requestNtfFlatTable = (EmptyFlatTable) table;
                    try {
                        int jsonOffset = requestNtfFlatTable.__offset(4);
                        JSONObject jsonObject = new JSONObject(jsonOffset != 0 ? requestNtfFlatTable.getString(jsonOffset + requestNtfFlatTable.bbPos) : null);
                        if ("APPLY_CTRL_ANSWER".equals(jsonObject.getString("messageType")) && jsonObject.getBoolean("accept")) {
                            Message messageRequestNtf = eventHandler.obtainMessage();
                            messageRequestNtf.what = 2;
                            eventHandler.sendMessage(messageRequestNtf);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    message.what = 24;
                    int msgOffset = requestNtfFlatTable.__offset(4);
                    message.obj = msgOffset != 0 ? requestNtfFlatTable.getString(msgOffset + requestNtfFlatTable.bbPos) : null;
                    eventHandler.sendMessage(message);
                    break;
                }
                default:
                    break;

            }

        }

        // Raw media for TCP sessions: type 4009 is video and 4010 is audio. Frames are dropped
        // unless the source is started and in TCP mode.
        @Override
        public void onBinaryData(int type, byte[] data) {
            switch (type) {
                case 4009:
                    if (ConnectType.TCP != mProtocolType || !started) {
                        return;
                    }
                    // The first video frame after a (re)start creates the queue and configures the
                    // decoder through onVideoStreamChanged before any frame can be popped.
                    if (videoQueue == null) {
                        videoQueue = new ConcurrentLinkedQueue<>();
                        onVideoStreamChanged();
                    }
                    // Packets of 24 bytes or less are not queued. A 1000-byte packet yields a
                    // 984-byte frame once the 16-byte header is removed.
                    if (data.length > 24) {
                        // 8-byte sequence and 8-byte timestamp precede the frame
                        java.nio.ByteBuffer byteBuffer = java.nio.ByteBuffer.wrap(data);
                        byteBuffer.order(ByteOrder.BIG_ENDIAN);
                        byte[] vSequence = new byte[8];
                        byte[] vTimeStamp = new byte[8];
                        byte[] temp = new byte[data.length - 16];
                        byteBuffer.get(vSequence);
                        byteBuffer.get(vTimeStamp);
                        byteBuffer.get(temp);
                        DecoderInputBuffer decoderInputBuffer = new DecoderInputBuffer(temp);
                        videoQueue.offer(decoderInputBuffer);
                    }
                    // Removes the oldest frame once the queue holds more than 100, so the queue
                    // never exceeds 100 entries after an insert and a slow decoder loses the
                    // oldest frames first.
                    if (videoQueue.size() > 100) {
                        videoQueue.poll();
                    }
                    break;
                case 4010:
                    if (!started || ConnectType.TCP != mProtocolType) {
                        return;
                    }
                    // The first audio packet creates the queue and announces a fixed 48000 Hz,
                    // two-channel Opus format through startAudioStream.
                    if (audioQueue == null) {
                        audioQueue = new ConcurrentLinkedQueue<>();
                        startAudioStream(2, 48000, 2);
                    }
                    // Audio packets are queued whole, header included, and only when longer than
                    // 20 bytes; the same 100-entry cap applies.
                    if (data.length > 20) {
                        DecoderInputBuffer decoderInputBuffer = new DecoderInputBuffer(data);
                        audioQueue.offer(decoderInputBuffer);
                    }
                    if (audioQueue.size() > 100) {
                        audioQueue.poll();
                    }
                    break;
                default:
                    break;
            }
        }

        // Only type 2009 (delay reply) is handled: msg is parsed as an integer of milliseconds,
        // stored in netDelay and posted as event 22 in arg2. A non-numeric msg throws
        // NumberFormatException out of this callback.
        @Override
        public void onStatusMessage(int type, String msg) {
            if (null == eventHandler) {
                return;
            }
            Message message = eventHandler.obtainMessage();
            if (type == 2009) {
                message.what = 22;
                int delay = message.arg2 = Integer.parseInt(msg);
                setNetDelay(SmartDataSource.this, delay);
                if (null != eventHandler) {
                    eventHandler.sendMessage(message);
                }
            }
        }

        // Marks the source started so binary frames are accepted. More than one authentication
        // means a reconnect, so event 1 is posted and the reconnect time recorded. A preempted
        // session is reported through onPreempted and does not get the connected event 2.
        public void handleAuthTimes(int authTimes) {
            started = true;
            if (authTimes > 1) {
                Message message = eventHandler.obtainMessage();
                message.what = 1;
                message.arg1 = 1;
                message.arg2 = 0;
                eventHandler.sendMessage(message);
                AndroidInfoCollector.getInstance().setReconnectSuccessTime(System.currentTimeMillis());
            }
            // The report value defaults to false and is overwritten only for a preempted session.
            ReportParams.put("isPreemption", Boolean.FALSE);
            if ((playParams != null) && playParams.isPreempted()) {
                ReportParams.put("isPreemption", playParams.isPreempted());
                playerListener.onPreempted();
                return;
            }
            Message message1 = eventHandler.obtainMessage();
            message1.what = 2;
            eventHandler.sendMessage(message1);
        }
    };

    /**
     * Snapshot of the current stream stats plus the current time as lastDelayTime; a JSONException
     * is only logged, so the returned JSON may lack later keys.
     */
    private String getStatsJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("width", width);
            json.put("height", height);
            json.put("fps", fps);
            json.put("bitrate", bitrate);
            json.put("netDelay", netDelay);
            json.put("lastDelayTime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Starts the background thread first, because eventHandler needs its looper. Then it creates
     * the UI handler on the main looper and builds the driver under the lock, attaching
     * connectionListener as its callback.
     */
    public SmartDataSource(int id, PlayDataListener listener) {
        this.id = id;
        handlerThread = new HandlerThread("SmartDataSourceHandlerThread");
        handlerThread.start();
        eventHandler = new EventHandler(this, handlerThread.getLooper());
        playStateSink = new PlayStateSink();

        Looper usingLooper;
        if ((usingLooper = Looper.getMainLooper()) != null) {
            uiHandler = new UiHandler(usingLooper);
        }
        this.playerListener = listener;

        synchronized (lock) {
            writeApi = SocketFactory.create();
            ((WsSessionDriver) writeApi).listener = connectionListener;
        }
    }

    @Override
    public void setId(int id) {
        // The id is kept both in the base class and in this field, which getId reads under the
        // lock.
        super.setId(id);
        synchronized (lock) {
            this.id = id;
        }
    }

    @Override
    public int getId() {
        synchronized (lock) {
            return id;
        }
    }

    @Override
    public long getRef() {
        return ref;
    }

    /**
     * Releases the static session record, which every instance shares, and stops the driver. The
     * handler thread keeps running; stop() is what quits it.
     */
    @Override
    public void release() {
        super.release();
        SmartLog.i("sDataSource", "id:" + id + ", sDataSource release");
        if (sessionInfo != null) {
            sessionInfo.release();
            sessionInfo = null;
        }
        synchronized (lock) {
            writeApi.stop2();
        }
    }

    /**
     * Clears the retry count, restarts the foreground no-op timer and clears the error-report
     * flag, then returns the driver's startConnect code.
     */
    @Override
    public int start() {
        long time = System.currentTimeMillis();
        LogTrace.logPlayRequest(time);
        SmartLog.d("TimeConsuming", "websocket play\ttime\t" + time);
        synchronized (lock) {
            resetStaticCount();
            reconnectCount = 0;
            resetTime(true);
            isErrCodeReport = false;
            return writeApi.startConnect();
        }
    }

    @Override
    public int reStart() {
        synchronized (lock) {
            // Only a started source restarts; otherwise -3 is returned. stop() runs first, so the
            // handler thread and handlers are created again afterwards; its timers stay gone.
            if (started) {
                stop();
                handlerThread = new HandlerThread("SmartDataSourceHandlerThread");
                handlerThread.start();
                eventHandler = new EventHandler(this, handlerThread.getLooper());
                uiHandler = new UiHandler(Looper.getMainLooper());
                resetStaticCount();
                reconnectCount = 0;
                resetTime(true);
                isErrCodeReport = false;
                // Returns the driver's restart code; a -3 from this method means the source had
                // not been started.
                return writeApi.restart();
            } else {
                return -3;
            }
        }
    }

    /**
     * The driver is stopped outside the lock, then started is cleared and the queues dropped, so
     * late binary frames are ignored. Timers, timeoutHandler and the thread are torn down;
     * eventHandler is kept but its looper is quit, so it no longer handles messages.
     */
    @Override
    public void stop() {
        writeApi.stop2();
        synchronized (lock) {
            started = false;
            audioQueue = null;
            videoQueue = null;
            // Logs the caller's stack as an exception so the log shows which path stopped
            // decoding.
            String s = "hard decode stop stack: ";
            SmartLog.ex(s, new Exception("sds stop track"));
            if (uiHandler != null) {
                uiHandler.removeMessages(10001);
                uiHandler.removeMessages(10002);
                uiHandler = null;
            }
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler = null;
            }
            if (foregroundTimer != null) {
                foregroundTimer.cancel();
                foregroundTimer = null;
            }
            if (backgroundTimer != null) {
                backgroundTimer.cancel();
                backgroundTimer = null;

            }
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }

            if (eventHandler != null) {
                eventHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Like stop(), but everything runs under the lock. eventHandler becomes null and the timer
     * objects are only cancelled. Because started becomes false, a later reStart() returns -3; a
     * new start path is needed.
     */
    @Override
    public void stopByChange() {
        synchronized (lock) {
            writeApi.stop2();
            started = false;
            audioQueue = null;
            videoQueue = null;

            if (backgroundTimer != null) {
                backgroundTimer.cancel();
            }
            if (foregroundTimer != null) {
                foregroundTimer.cancel();
            }
            if (uiHandler != null) {
                uiHandler.removeMessages(10001);
                uiHandler.removeMessages(10002);
            }
            if (eventHandler != null) {
                eventHandler.removeCallbacksAndMessages(null);
                eventHandler = null;
            }

            if (handlerThread != null) {
                handlerThread.quit();
            }
        }
    }

    @Deprecated
    public void setModeFlag(int flag) {
        synchronized (lock) {
            modeFlag = flag;
        }
    }

    /**
     * Any action other than 1 is sent as a release. Each key also restarts the foreground no-op
     * timer.
     */
    @Override
    public int sendKeyEvent(int action, int keyCode) {
        synchronized (lock) {
            SmartLog.i("sDataSource", "action : " + action + ", scanCode : " + keyCode);
            resetTime(true);
            return writeApi.sendKeyEvent(keyCode, action == 1);
        }
    }

    /**
     * Sends a press (action 1) and then a release (action 2) of code 172; only the release's
     * result is returned. requestBack and requestMenu do the same with codes 158 and 139.
     */
    @Override
    public int requestHome() {
        sendKeyEvent(1, 172);
        return sendKeyEvent(2, 172);
    }

    @Override
    public int requestBack() {
        sendKeyEvent(1, 158);
        return sendKeyEvent(2, 158);
    }

    @Override
    public int requestMenu() {
        sendKeyEvent(1, 139);
        return sendKeyEvent(2, 139);
    }

    /**
     * Three gates come before a reconnect. An expired session (timeoutFlag 1 and a server time in
     * the past) reports onReconnectTimeout, while an open connection and a reconnectable flag set
     * to true each return -1. Otherwise it cancels pending 10002 WebRTC state polls, raises the
     * shared retry count, reports the attempt and returns the driver's restart code.
     */
    @Override
    public int requestReconnect() {
        SmartLog.i("sDataSource", "sds requestReconnect!connection=" + connecting + " reconnectAble=" + reconnectable);
        // playParams is dereferenced only when timeoutFlag is 1, so this check requires startPlay
        // to have run in that case.
        if (commonStates.connState.timeoutFlag == 1 && playParams.getServerTime() < System.currentTimeMillis()) {
            playerListener.onReconnectTimeout();
            return -1;
        }
        if (connecting) {
            SmartLog.i("sDataSource", "sds websocket is connecting! Abandon the connection!");
            return -1;
        } else if (!reconnectable) {
            if (eventHandler != null)
                eventHandler.removeMessages(10002, null);
            if (uiHandler != null)
                uiHandler.removeMessages(10002, null);
            reconnectCount++;
            CollectRequest.getInstance().getData().setReconnectCount(reconnectCount);
            playerListener.onReconnectAttempt(reconnectCount);
            return writeApi.restart();
        }
        return -1;
    }

    @Override
    public void setInputChange(int inputChange) {
        synchronized (lock) {
            writeApi.sendRotation(inputChange);
        }
    }

    /**
     * A nonzero error code in params is returned before anything is stored or connected. Otherwise
     * it records the session, chooses host, port and transport, connects, and only when that
     * returns 0 pushes the video settings to the driver.
     */
    public int startPlay(PlayInfo2 params, String packageName, int gatewayMode, int status, PlayInfo2.LevelConfig levelConfig, int connectFlag) {
        if (params.getErrorCode() != 0) {
            return params.getErrorCode();
        }
        this.playParams = params;
        this.gatewayMode = gatewayMode;
        if (sessionInfo == null) {
            sessionInfo = new SessionInfoHolder(commonStates.connState);
        }
        sessionInfo.setUserId(params.getUserId());
        sessionInfo.setClientId(String.valueOf(params.getClientId()));
        sessionInfo.setDeviceId(params.getDeviceId());
        sessionInfo.setAppId(params.getAppId());
        String host = params.getHost();
        int port = params.getPort();
        mProtocolType = params.getProtocolType();
        // wss is used when mUseWs is false; connect reads secure == 1 as the wss scheme.
        int secure = !mUseWs ? 1 : 0;
        ConnectType protocolType = params.getProtocolType();
        ConnectType tcp = ConnectType.TCP;
        int transType;
        // TCP uses transport 2 and prefers the first stream node's websocket domain and port, but
        // only when that domain is non-empty and the port is above 0. Other protocols use
        // transport 1 with the params host.
        if (protocolType == tcp) {
            PlayInfo2.StreamNode[] streamNodes = params.getStreamNodes();
            transType = 2;
            if (streamNodes != null && streamNodes.length > 0) {
                PlayInfo2.StreamNode streamNode = streamNodes[0];
                if (streamNode != null && !TextUtils.isEmpty(streamNode.webSocketDomain)) {
                    int nodePort = streamNode.webSocketPort;
                    if (nodePort > 0) {
                        host = streamNode.webSocketDomain;
                        port = nodePort;
                    }
                }
            }
        } else {
            transType = 1;
        }
        ErrorState.protocolType = mProtocolType.toString();
        int result;
        // connectWithRoutes returns 0 in all cases, so the settings block below always runs on the
        // route-switching path.
        if (params.isRouteAutoSwitch()) {
            result = connectWithRoutes(host, port, params.getRouteInfos(), params.getRouteMode(), secure, params.getClientId(), 0,
                    params.getDeviceId(), params.getUserId(), "2.2.6", 2, connectFlag, "", transType);
        } else {
            result = connect(host, port, secure, params.getClientId(), 0, params.getDeviceId(), params.getUserId(), "2.2.6", 2,
                    connectFlag, "", transType);
        }
        if (result == 0) {
            int videoWidth = params.getWidth();
            int videoHeight = params.getHeight();
            int videoBitrate = params.getBitrate();
            params.getBitrate();
            int quality = params.getQuality();
            int videoFps = params.getFps();
            params.getMaxFps();
            params.getMinBitrate();
            String userId = params.getUserId();
            params.getProfile();
            int highQuality = params.getEncodeMode() == 1 ? 1 : 0;
            // Settings are layered: params values, then the first level config's size and bitrate.
            // When server config is not used, the caller's levelConfig overrides everything, and
            // modeFlag 1 restores all values from params.
            PlayInfo2.LevelConfig[] levelConfigs = params.getLevelConfigs();
            if (levelConfigs != null && levelConfigs.length > 0) {
                PlayInfo2.LevelConfig firstConfig = levelConfigs[0];
                if (firstConfig != null) {
                    videoWidth = firstConfig.width;
                    videoHeight = firstConfig.height;
                    videoBitrate = firstConfig.bitrate;
                }
            }
            if (!AppContext.useServerConfig() && levelConfig != null) {
                quality = levelConfig.quality;
                videoWidth = levelConfig.width;
                videoHeight = levelConfig.height;
                videoFps = levelConfig.fps;
                videoBitrate = levelConfig.bitrate;
            }
            if (1 == modeFlag) {
                quality = params.getQuality();
                videoWidth = params.getWidth();
                videoHeight = params.getHeight();
                videoFps = params.getFps();
                params.getMaxFps();
                videoBitrate = params.getBitrate();
                params.getMinBitrate();
                params.getProfile();
                highQuality = params.getEncodeMode() == 1 ? 1 : 0;
                params.getLevelIndex();
            }
            // The instance baseInfo is replaced by the tracking data's baseInfo before it is
            // filled, and only when an instance baseInfo already exists.
            if (this.baseInfo != null) {
                SessionStats trackedInfo = sdkTrackingData.baseInfo;
                this.baseInfo = trackedInfo;
                trackedInfo.packageName = packageName;
                trackedInfo.userId = userId;
                long playQuality = quality;
                // Quality, resolution, fps, bitrate and protocol are only filled when unset, so a
                // second startPlay keeps the first session's values; deviceId and userId are
                // overwritten every time.
                if (trackedInfo.quality <= 0L) {
                    trackedInfo.quality = playQuality;
                }
                String resolution = videoWidth + "x" + videoHeight;
                if (TextUtils.isEmpty(trackedInfo.resolution)) {
                    trackedInfo.resolution = resolution;
                }
                SessionStats info = this.baseInfo;
                if (info.fps <= 0) {
                    info.fps = videoFps;
                }
                if (info.bitrate <= 0) {
                    info.bitrate = videoBitrate;
                }
                info.deviceId = params.getDeviceId();
                SessionStats protocolInfo = this.baseInfo;
                // Protocol is recorded as "1" for TCP and "2" for any other transport.
                String protocol = mProtocolType == tcp ? "1" : "2";
                if (TextUtils.isEmpty(protocolInfo.protocol)) {
                    protocolInfo.protocol = protocol;
                }
            }
            // encodeMode 3 is requested for high quality (params encode mode 1), otherwise 1.
            int encodeMode = highQuality != 0 ? 3 : 1;
            // The codec comes from a shared app setting; setPlayParams turns any value other than
            // 264 or 265 into 264.
            result = setPlayParams(AppContext.getSharedInt("com.matrix.play.SharedSdkParams", "keyEncodeType"), videoWidth, videoHeight,
                    videoFps, videoBitrate, encodeMode, packageName, "");
            setLevelConfigs(params.getLevelConfigs());
            if (this.gatewayMode == 4) {
                setGateWayControlInfo(params.getGatewayAddress(), params.getGatewayToken());
            }
        }
        return result;
    }

    public int connect(String host, int port, int secure, String clientId, int reserved, String deviceId, String userId,
            String sdkVersion, int platform, int connectFlag, String extra, int transType) {
        int result;
        synchronized (lock) {
            String overrideHost = this.overrideHost;
            if (overrideHost != null) {
                int overridePort = this.overridePort;
                if (overridePort > 0) {
                    host = overrideHost;
                    port = overridePort;
                }
            }
            ErrorState.userId = userId;
            ErrorState.deviceId = deviceId;
            ErrorState.host = host;
            ErrorState.port = port;
            ErrorState.clientId = clientId;
            String url = secure == 1 ? "wss://" + host + ":" + port : "ws://" + host + ":" + port;
            if (sessionInfo != null) {
                sessionInfo.setUrl(url);
            }
            long time = System.currentTimeMillis();
            LogTrace.logConnectBegin(time);
            SmartLog.d("TimeConsuming", "websocket connect begin\ttime\t" + time + ",host-" + url);
            result = writeApi.connect(url, userId, deviceId, extra, sdkVersion, platform, connectFlag, transType);
        }
        return result;
    }

    /**
     * Uses the same override rule and URL as connect. In addition it gives the driver a map of
     * fallback routes built from routeInfos and turns on automatic route switching in the given
     * mode. routeInfos must be non-null, because its length is logged. The driver's connect result
     * is not returned; 0 is.
     */
    public int connectWithRoutes(String host, int port, RouteInfo[] routeInfos, int routeMode, int secure, String clientId,
            int reserved, String deviceId, String userId, String sdkVersion, int platform, int connectFlag, String extra,
            int transType) {
        synchronized (lock) {
            String targetHost = this.overrideHost;
            int targetPort;
            if (targetHost == null || (targetPort = overridePort) <= 0) {
                targetHost = host;
                targetPort = port;
            }
            ErrorState.userId = userId;
            ErrorState.deviceId = deviceId;
            ErrorState.host = targetHost;
            ErrorState.port = targetPort;
            ErrorState.clientId = clientId;
            String url = secure == 1 ? "wss://" + targetHost + ":" + targetPort : "ws://" + targetHost + ":" + targetPort;
            if (sessionInfo != null) {
                sessionInfo.setUrl(url);
            }
            long time = System.currentTimeMillis();
            LogTrace.logConnectBegin(time);
            SmartLog.d("TimeConsuming",
                    "routeAutoSwitchEnabled infos=" + routeInfos.length + ",websocket connect begin\ttime\t" + time);
            Map<String, String> routeMap = RouteInfo.toRouteMap(secure == 1, routeInfos);
            WsSessionDriver driver = (WsSessionDriver) writeApi;
            driver.fallbackUrls = routeMap;
            driver.routeAutoSwitchEnabled = true;
            driver.routeMode = routeMode;
            driver.connect(url, userId, deviceId, extra, sdkVersion, platform, connectFlag, transType);
        }
        return 0;
    }

    /**
     * Stores the requested size, rate and fps for the stats JSON and copies them into the driver
     * along with the codec and package name, then clears the driver's paramsSynced flag. Always
     * returns 0.
     */
    public int setPlayParams(int encodeType, int width, int height, int fps, int bitrate, int encodeMode, String packageName,
            String extraData) {
        synchronized (lock) {
            Log.d("sDataSource", "set_PlayParams extraData : " + extraData);
            ReportParams.put("encode", encodeType);
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
            this.fps = fps;
            WsSessionDriver driver = (WsSessionDriver) writeApi;
            // Only 264 and 265 pass through; any other value, for example 0, is sent as 264.
            if (encodeType != 264 && encodeType != 265) {
                driver.videoCodec = 264;
            } else {
                driver.videoCodec = encodeType;
            }
            driver.width = width;
            driver.height = height;
            driver.fps = fps;
            driver.bitrate = bitrate;
            driver.extraParam = packageName;
            driver.paramsSynced = false;
            return 0;
        }
    }

    /**
     * Each non-null level config gets thresholds 150 and 100 written into it, so the caller's
     * objects change. The method returns -1 in every case.
     */
    @Deprecated
    public int setLevelConfigs(PlayInfo2.LevelConfig[] levelConfigs) {
        synchronized (lock) {
            if (levelConfigs != null) {
                // 11 ints per level config
                ByteBuffer buffer = ByteBuffer.allocate(levelConfigs.length * 44);
                buffer.order(ByteOrder.nativeOrder());
                for (int i = 0; i < levelConfigs.length; i++) {
                    PlayInfo2.LevelConfig levelConfig = levelConfigs[i];
                    if (levelConfig != null) {
                        levelConfig.thresholdHigh = 150;
                        levelConfig.thresholdLow = 100;
                        buffer.putInt(levelConfig.getVideoWidth());
                        buffer.putInt(levelConfig.getVideoHeight());
                        buffer.putInt(levelConfig.getVideoFps());
                        buffer.putInt(levelConfig.getVideoBitrate());
                        buffer.putInt(levelConfig.getVideoBitrate());
                        buffer.putInt(levelConfig.getVideoQuality());
                        buffer.putInt(levelConfig.getMinFps());
                        buffer.putInt(levelConfig.getMaxFps());
                        buffer.putInt(levelConfig.getGop());
                        buffer.putInt(levelConfig.getEncodeLevel());
                        buffer.putInt(levelConfig.thresholdLow);
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Forwards the media command to the driver; command 3 also empties both frame queues so stale
     * frames are not decoded later. Always returns 0.
     */
    @Override
    public int aAVTransReq(int mediaCmd) {
        synchronized (lock) {
            writeApi.sendPlayType(mediaCmd);
        }
        if (mediaCmd == 3) {
            if (videoQueue != null)
                videoQueue.clear();
            if (audioQueue != null)
                audioQueue.clear();
        }
        return 0;

    }

    public void setTransferMode(int mode) {
    }

    @Override
    @Deprecated
    public void collectDecodeTime(int decodeTime) {
    }

    @Override
    @Deprecated
    public void collectVideoRenderer() {
    }

    /**
     * Sets isErrCodeReport before notifying, which keeps handler case 3 from reporting the same
     * error again. After an offer failure has set log level 1, listeners are told with
     * notify=false.
     */
    @Override
    public void handleDisconnect(int errCode, String msg) {
        boolean notify = true;
        isErrCodeReport = true;
        InternalEventListener internalListener = this.internalListener;
        if (internalListener != null) {
            internalListener.onErrorCode(errCode);
        }
        PlayDataListener listener = playerListener;
        if (listener != null) {
            listener.onDisconnected(AppContext.getLogLevel() == 1 ? false : notify, errCode, msg);
        }
    }

    @Override
    public void onReconnect(int type, int count) {
        PlayDataListener listener = playerListener;
        if (listener != null) {
            listener.onReconnect(type, count);
        }
    }

    /**
     * Maps Android MotionEvent actions to driver touch actions: DOWN and POINTER_DOWN become 0, UP
     * and CANCEL become 1, MOVE stays 2, and SCROLL becomes 4. Every touch also restarts the
     * foreground no-op timer. The coordinate arrays must hold at least one element, since element
     * 0 is logged.
     */
    @Override
    public void onTouchEvent(int action, int pointCount, int[] xArray, int[] yArray, float[] pressure, int[] ids, MotionEvent event) {
        resetTime(true);
        SmartLog.d(16, "eventAction: " + action + ", x: " + xArray[0] + ", y: " + yArray[0]);
        int scrollIndex = 2;
        switch (action) {
            case 0:
            case 5:
                sendTouchEvent(0, pointCount, xArray, yArray, pressure, ids, event);
                return;
            case 1:
            case 3:
                // On a full release or cancel, every pointer's coordinates and pressure are set to
                // -1 before the up is sent.
                Arrays.fill(xArray, 0, pointCount, -1);
                Arrays.fill(yArray, 0, pointCount, -1);
                Arrays.fill(pressure, 0, pointCount, -1.0F);
                sendTouchEvent(1, pointCount, xArray, yArray, pressure, ids, event);
                return;
            case 2:
                sendTouchEvent(2, pointCount, xArray, yArray, pressure, ids, event);
                return;
            // Pointer-up is forwarded only in modes 0 and 2; in other modes nothing is sent.
            case 6: {
                int mode = modeFlag;
                if (mode != 0 && mode != 2) {
                    break;
                }
                // The lifted pointer's index is used as an array index, and it is only blanked
                // when it is below pointCount.
                int pointerIndex = event.getActionIndex();
                if (pointerIndex >= 0 && pointerIndex < pointCount) {
                    xArray[pointerIndex] = -1;
                    yArray[pointerIndex] = -1;
                    pressure[pointerIndex] = -1.0F;
                }
                sendTouchEvent(1, pointCount, xArray, yArray, pressure, ids, event);
                return;
            }
            // Hover moves are only logged in mouse mode and are dropped otherwise.
            case 7:
                if (PlaybackState.isMouseMode()) {
                    synchronized (lock) {
                        SmartLog.d(16, "mouse move x: " + xArray[0] + ", y: " + yArray[0]);
                    }
                    return;
                }
                break;
            // For scroll, pressure slots 0 and 1 carry the step and count, so pressure needs at
            // least two elements. The pointer count is replaced by a direction index: 2 for a
            // negative vertical axis value such as -1.0, and 3 otherwise, including 0.
            case 8:
                pressure[0] = PlaybackState.getScrollStep();
                pressure[1] = PlaybackState.getScrollCount();
                // axis 9 is the vertical scroll axis
                if (!(event.getAxisValue(9) < 0.0F)) {
                    scrollIndex = 3;
                }
                SmartLog.d(16, "ACTION_SCROLL step: " + pressure[0] + ", num: " + pressure[1] + ", index: " + scrollIndex);
                sendTouchEvent(4, scrollIndex, xArray, yArray, pressure, ids, event);
                return;
            default:
                break;
        }
    }

    @Override
    public int screenSharing(int type) {
        synchronized (lock) {
            return -1;
        }
    }

    /**
     * Id 2 sends PCM through the Opus encoder in encodeAudioFrames; id 3 and every other id send
     * the bytes to the driver unchanged.
     */
    @Override
    public int sendAudio(int TransId, byte[] audioData) throws OpusException {
        if (TransId == 3) {
            return writeApi.sendMicData(audioData);
        }
        if (TransId == 2) {
            return encodeAudioFrames(audioData);
        }
        return writeApi.sendMicData(audioData);
    }

    /**
     * Builds a three-slot table (id in slot 0, sample rate in 1, channels in 2), packs it as type
     * 3010 and writes it directly to the driver socket. Returns 0 whether or not the socket is
     * connected.
     */
    @Override
    public int sendAudioHead(int TransId, int sampleRate, int channnels) {
        WsSessionDriver driver = (WsSessionDriver) writeApi;
        Log.d("JLangDriver", "write mic head,type=" + TransId + ",sampleRate=" + sampleRate + ",channel=" + channnels);
        TableBuilder builder = new TableBuilder();
        builder.startTable(3);
        builder.addInt(2, channnels, 0);
        builder.addInt(1, sampleRate, 0);
        builder.addInt(0, TransId, 0);
        builder.finish(builder.endTable());
        byte[] packet = MessagePacker.pack(3010, builder.sizedByteArray());
        driver.socket.Send(packet);
        return 0;
    }


    /**
     * 上传json
     */
    @Override
    public int sendTransparentMsgReq(int TransId, String payload, String j) {
        synchronized (lock) {
            // The payload goes first and j second; the byte-array overload below passes them in
            // the opposite order.
            writeApi.sendMessage(payload, j);
        }
        return 0;
    }

    @Override
    public int sendTransparentMsgReq(int aag, byte[] transByte, String j) {
        synchronized (lock) {
            String payload = "";
            // The bytes are sent as a Base64 text payload, with line breaks as Base64.DEFAULT
            // inserts them.
            payload = Base64.encodeToString(transByte, Base64.DEFAULT);
            writeApi.sendMessage(j, payload);
        }
        return 0;
    }

    /**
     * 发送sps pps信息
     */
    @Override
    public int sendVideoHead(int TransId, int width, int height, byte[] sps, byte[] pps) {
        // SPS and PPS are sent as one byte vector, SPS first. If both are empty, -1 is returned
        // before anything is built.
        int length = sps.length + pps.length;
        byte[] temp = new byte[length];
        System.arraycopy(sps, 0, temp, 0, sps.length);
        System.arraycopy(pps, 0, temp, sps.length, pps.length);
        WsSessionDriver driver = (WsSessionDriver) writeApi;
        Log.d("JLangDriver", "write camera head");
        if (length == 0) {
            return -1;
        }
        Log.d("JLangDriver", ConcatUtils.startWith(TransId, width, "type=", ",width=", ",height=").append(height)
                .append(",spspps length=").append(length).toString());
        TableBuilder builder = new TableBuilder();
        // A byte vector with element size 1 and alignment 1 is opened; the raw bytes are then
        // copied in directly instead of being added one at a time.
        builder.startVector(1, length, 1);
        ((Buffer) builder.bb).position(builder.space -= length);
        builder.bb.put(temp);
        int vectorOffset = builder.endVector();
        builder.startTable(4);
        builder.addOffset(3, vectorOffset);
        builder.addInt(2, height, 0);
        builder.addInt(1, width, 0);
        builder.addInt(0, TransId, 0);
        builder.finish(builder.endTable());
        byte[] packet = MessagePacker.pack(3012, builder.sizedByteArray());
        driver.socket.Send(packet);
        return 0;
    }

    /**
     * 发送关键帧/p帧
     */
    @Override
    public int sendVideo(int TransId, byte[] transByte) {
        // Null or empty frames return -1; any other frame is packed as type 3013 and sent as is,
        // without checking whether the socket is connected.
        WsSessionDriver driver = (WsSessionDriver) writeApi;
        Log.d("JLangDriver", "write camera data");
        if (transByte != null && transByte.length != 0) {
            byte[] packet = MessagePacker.pack(3013, transByte);
            driver.socket.Send(packet);
            return 0;
        }
        return -1;
    }

    @Override
    public int sendString(String text) {
        synchronized (lock) {
            writeApi.sendText(text);
        }
        return 0;
    }

    @Override
    public int sendCopy(String textStr) {
        synchronized (lock) {
            writeApi.sendClipboard(textStr);
        }
        return 0;
    }

    /**
     * Builds a ten-slot table with the eight location floats, the session id and a sequence from
     * VideoDataHandler.timestamp, packed as type 3009. It is sent only when the socket exists and
     * is connected; otherwise -1 is returned.
     */
    @Override
    public int sendInputLocation(float longitude, float latitude, float altitude, float floor
            , float horizontalAccuracy, float verticalAccuracy
            , float speed, float direction, String timestamp) {
        SmartLog.i("sDataSource", "input location:longitude:" + longitude + ",latitude:" + latitude +
                ",altitude:" + altitude + ",floor:" + floor + ",horizontalaccuracy:" + horizontalAccuracy +
                ",verticalaccuracy:" + verticalAccuracy + ",speed:" + speed + ",direction:" + direction +
                ",timestamp:" + timestamp);
        if (writeApi != null) {
            WsSessionDriver driver = (WsSessionDriver) writeApi;
            Log.d("JLangDriver", "write locations,longitude=" + longitude + ",latitude=" + latitude + ",altitude=" + altitude
                    + ",floor=" + floor + ",horizontalAccuracy=" + horizontalAccuracy + ",verticalAccuracy=" + verticalAccuracy
                    + ",speed=" + speed + ",direction=" + direction);
            String sessionId = driver.sessionId;
            TableBuilder builder = new TableBuilder();
            int sessionOffset = builder.createString(sessionId);
            long sequence = VideoDataHandler.timestamp();
            builder.startTable(10);
            builder.addLong(9, sequence);
            builder.addOffset(8, sessionOffset);
            builder.addFloat(7, direction);
            builder.addFloat(6, speed);
            builder.addFloat(5, verticalAccuracy);
            builder.addFloat(4, horizontalAccuracy);
            builder.addFloat(3, floor);
            builder.addFloat(2, altitude);
            builder.addFloat(1, latitude);
            builder.addFloat(0, longitude);
            builder.finish(builder.endTable());
            byte[] packet = MessagePacker.pack(3009, builder.sizedByteArray());
            WSClient client = driver.socket;
            if (client != null && client.isConnected()) {
                driver.socket.Send(packet);
                return 0;
            }
        }
        return -1;
    }

    /**
     * Sends the sensor type and x, y, z as type 3008, but only after authentication has set
     * started and while the socket is connected; otherwise it returns -1.
     */
    @Override
    public int writeSensor(int sensorType, float x, float y, float z) {
        if (writeApi != null && started) {
            WsSessionDriver driver = (WsSessionDriver) writeApi;
            Log.d("JLangDriver", "write sensor,type=" + sensorType + ",x=" + x + ",y=" + y + ",z=" + z);
            TableBuilder builder = new TableBuilder();
            builder.startTable(4);
            builder.addFloat(3, z);
            builder.addFloat(2, y);
            builder.addFloat(1, x);
            builder.addInt(0, sensorType, 0);
            builder.finish(builder.endTable());
            byte[] packet = MessagePacker.pack(3008, builder.sizedByteArray());
            WSClient client = driver.socket;
            if (client != null && client.isConnected()) {
                driver.socket.Send(packet);
                return 0;
            }
        }
        return -1;
    }

    @Override
    public void setReconnectable(boolean reconnectable) {
        Log.e("sDataSource", "setReconnectable: " + reconnectable);
        this.reconnectable = reconnectable;
    }

    /**
     * Reports the driver's keyboardEnabled flag, which sendTouchEvent also checks; true when there
     * is no driver.
     */
    public boolean isWriteEnabled() {
        return null != writeApi ? ((WsSessionDriver) writeApi).keyboardEnabled : true;
    }

    public int setWriteEnabled(boolean writeEnabled) {
        if (null != writeApi) {
            ((WsSessionDriver) writeApi).keyboardEnabled = writeEnabled;
            return 0;
        }
        return -1;
    }

    /**
     * Asks for a key frame: a table holding the session id and a sequence, packed as type 2014 and
     * written under the driver's sendLock.
     */
    @Override
    public void sendIframe() {
        WsSessionDriver driver = (WsSessionDriver) writeApi;
        String sessionId = driver.sessionId;
        TableBuilder builder = new TableBuilder();
        int sessionOffset = builder.createString(sessionId);
        long sequence = VideoDataHandler.timestamp();
        builder.startTable(2);
        builder.addLong(1, sequence);
        builder.addOffset(0, sessionOffset);
        builder.finish(builder.endTable());
        byte[] packet = MessagePacker.pack(2014, builder.sizedByteArray());
        synchronized (driver.sendLock) {
            driver.socket.Send(packet);
        }
    }

    /**
     * Sends the current time (slot 0), session id (slot 1) and a sequence (slot 2) as type 2009.
     * Delay results arrive later through onStatusMessage type 2009.
     */
    public void sendDelayCommand() {
        long time = System.currentTimeMillis();
        WsSessionDriver driver = (WsSessionDriver) writeApi;
        Log.d("JLangDriver", "write delay,time=" + time + ",sessionId=" + driver.sessionId);
        String sessionId = driver.sessionId;
        TableBuilder builder = new TableBuilder();
        int sessionOffset = builder.createString(sessionId);
        long sequence = VideoDataHandler.timestamp();
        builder.startTable(3);
        builder.addLong(2, sequence);
        builder.addLong(0, time);
        builder.addOffset(1, sessionOffset);
        builder.finish(builder.endTable());
        byte[] packet = MessagePacker.pack(2009, builder.sizedByteArray());
        driver.socket.Send(packet);
        // keep sending delay probes every second while connecting
        if (connecting && eventHandler != null) {
            // The loop stops by itself once onDisconnect clears connecting, or when eventHandler
            // has been set to null.
            Message message = new Message();
            message.what = 28;
            eventHandler.sendMessageDelayed(message, 1000L);
        }
    }

    @Override
    public void sendWebrtcSdp(String sdp) {
        SmartLog.d("TimeConsuming", "websocket send answer\ttime\t" + System.currentTimeMillis());
        synchronized (lock) {
            writeApi.sendAnswer(sdp);
        }
    }

    @Override
    public void sendWebrtcCandidate(String mid, int index, String candidate) {
        SmartLog.d("TimeConsuming", "websocket send canditate\ttime\t" + System.currentTimeMillis());
        synchronized (lock) {
            // The driver takes the candidate first, then mid and index, unlike this method's
            // parameter order.
            writeApi.sendCandidate(candidate, mid, index);
        }
    }

    @Override
    public void setRotation(int width, int height) {
        synchronized (lock) {
            writeApi.sendScale(width, height);
        }
    }

    /**
     * Skips all work unless both dimensions are in 1..65535, so 0x0 from an absent field is
     * ignored. It records the decode type, closes a pending codec-switch record as a success and
     * notices a MIME change. It then configures the TCP decoder, posts 999 and notifies the stream
     * listener. decodeMime must already be set by a play response or video-info message.
     */
    private void onVideoStreamChanged() {
        SmartLog.i("sDataSource", "id:" + id + ", onVideoStreamChanged, videoWidth(" + videoWidth + ") or videoHeight(" + videoHeight + ") invalid");
        if ((videoWidth <= 0) || (videoWidth > USHORT_MAX) || (videoHeight <= 0) || (videoHeight > USHORT_MAX)) {
            return;
        }
        SmartLog.i("sDataSource", "videoStreamChanged spsType: 32, ppsType: 33");
        if (baseInfo != null) {
            // The hardware decode label is written only while the field is empty, so the first
            // codec of a session stays recorded.
            if (Objects.equals(decodeMime, "video/avc")) {
                if (TextUtils.isEmpty(baseInfo.sdkDecodeType))
                    baseInfo.sdkDecodeType = "H264HardDecode";
            } else {
                if (TextUtils.isEmpty(baseInfo.sdkDecodeType))
                    baseInfo.sdkDecodeType = "H265HardDecode";
            }
        }
        if (isChangeVideoDecodeType) {
            if (baseInfo != null) {
                ChangeRecord decodeChangeInfo = baseInfo.decodeChangeInfo;
                if (decodeChangeInfo != null) {
                    decodeChangeInfo.changeResult = 0;
                    // The switch duration is the end time minus the start time; 1500 and 1200, for
                    // example, give 300 ms.
                    decodeChangeInfo.changeTime = (decodeChangeInfo.changeEndTime = System.currentTimeMillis()) - decodeChangeInfo.changeStartTime;
                }
            }
            isChangeVideoDecodeType = false;
        }
        //视频编码类型变更 log
        boolean isChanged = false;
        int orientation = 1;
        if (!decodeMime.equals(lastDecodeMime)) {
            // isChanged is true only when a different MIME had been seen before, so the first
            // configuration does not count as a change.
            isChanged = !TextUtils.isEmpty(lastDecodeMime);
            lastDecodeMime = decodeMime;
            if (internalListener != null)
                internalListener.onMimeChanged(lastDecodeMime);
        }

        setTcpVideoFormat(new CodecConfig(decodeMime, videoWidth, videoHeight));
        if (eventHandler != null) {
            Message message = eventHandler.obtainMessage();
            message.what = 999;
            message.arg1 = videoWidth;
            message.arg2 = videoHeight;
            eventHandler.sendMessage(message);
        }

        // A landscape frame (width greater than height, e.g. 1280x720) keeps orientation 1; square
        // or portrait frames take the orientation from PlaybackState.
        if (videoWidth <= videoHeight) {
            orientation = PlaybackState.getOrientation();
        }

        if (null != mOnVideoStreamChangedListener) {
            SmartLog.d(20, "nativeOnVideoStreamChanged videoWidth: " + videoWidth + ", videoHeight: " + videoHeight);
            mOnVideoStreamChangedListener.onVideoStreamChanged(this, orientation);
        }
        if (null != mOnVideoStreamChangedListener) {
            mOnVideoStreamChangedListener.onVideoStreamSizeChanged(this, videoWidth, videoHeight, isChanged);
        }

    }

    @Override
    @Deprecated
    public int setSessionId(String sessionId) {
        synchronized (lock) {
            if (writeApi != null) {
                ((WsSessionDriver) writeApi).sessionId = sessionId;
                return 0;
            }
            Log.e("sDataSource", "writeApi is null, setSessionId error: ");
        }
        return -1;
    }

    /**
     * Arguments are in seconds: 300 becomes 300000 ms. The timeout handler runs on handlerThread's
     * looper, so this must be called while the thread exists, that is before stop(). It is created
     * only when at least one timeout is positive.
     */
    @Override
    public void setNoOpsTimeOut(long foreGroundTimeOut, long backgroundTimeOut) {
        this.foregroundTimeout = foreGroundTimeOut * 1000L;
        this.backgroundTimeout = backgroundTimeOut * 1000L;
        SmartLog.d(14, "setNoOpsTimeOut mForeGroundTimeOut: " + foregroundTimeout + ", mBackgroundTimeOut: mBackgroundTimeOut" + backgroundTimeout);
        if (foregroundTimeout > 0 || backgroundTimeout > 0) {
            timeoutHandler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    SmartLog.d(14, "msg.what: " + msg.what + ", msg.obj\uff1a " + msg.obj +
                            ", mForeGroundCountDownTimer: " + foregroundTimer + ", mBackgroundCountDownTimer: " + backgroundTimer);
                    switch (msg.what) {
                        // Message 0 replaces both timers with new ones, foreground as type 2 and
                        // background as type 1, without starting them; resetTime starts one of
                        // them.
                        case 0:
                            if (foregroundTimer != null) {
                                foregroundTimer.cancel();
                                foregroundTimer = null;
                            }
                            if (backgroundTimer != null) {
                                backgroundTimer.cancel();
                                backgroundTimer = null;
                            }
                            if (foregroundTimeout > 0) {
                                foregroundTimer = new TimeoutTimer(2, foregroundTimeout, 1000L);
                            }
                            if (backgroundTimeout > 0) {
                                backgroundTimer = new TimeoutTimer(1, backgroundTimeout, 1000L);
                            }
                            break;
                        // Message 1 runs exactly one timer: true restarts the foreground timer and
                        // cancels the background one, false does the reverse.
                        case 1:
                            boolean resetFGT = (Boolean) msg.obj;
                            if (resetFGT) {
                                if (foregroundTimer != null) {
                                    foregroundTimer.cancel();
                                    foregroundTimer.start();
                                }
                                if (backgroundTimer != null) {
                                    backgroundTimer.cancel();
                                }
                            } else {
                                if (foregroundTimer != null) {
                                    foregroundTimer.cancel();
                                }
                                if (backgroundTimer != null) {
                                    backgroundTimer.cancel();
                                    backgroundTimer.start();
                                }
                            }
                            break;
                    }


                }
            };
            timeoutHandler.sendEmptyMessage(0);

        }

    }

    /**
     * Posts the switch to the timeout thread instead of touching the timers directly, so they are
     * only changed on that thread. It does nothing until setNoOpsTimeOut has created the handler.
     */
    @Override
    public void resetTime(boolean fore) {
        SmartLog.d(14, "resetTime isResume: " + fore + ", mTimeOutHandler: " + timeoutHandler);
        if (timeoutHandler != null) {
            Message message = timeoutHandler.obtainMessage();
            message.what = 1;
            message.obj = fore;
            timeoutHandler.sendMessage(message);
        }
    }

    @Override
    public int sendTransparentMsgRes(int seq, int resCode, String msg) {
        synchronized (lock) {
            // Only msg is sent, with an empty first argument; seq and resCode are not passed to
            // the driver.
            writeApi.sendMessage("", msg);
        }
        return 0;
    }

    @Override
    public void netPause() {
        // Sets the driver's networkChanging flag, and netResume clears it again.
        if (writeApi != null) {
            ((WsSessionDriver) writeApi).networkChanging = true;
        }
    }

    @Override
    public void netResume() {
        if (writeApi != null) {
            ((WsSessionDriver) writeApi).networkChanging = false;
        }
    }

    /**
     * Moves the next queued frame's byte array into data.data and returns 1; it returns -1 when
     * data is null or the queue is missing or empty. No other field of data is changed.
     */
    @Override
    public int popVideoFrame(DecoderInputBuffer data, Integer error) {
        synchronized (lock) {
            if (data == null) {
                return -1;
            }

            DecoderInputBuffer buffer = null;
            if (videoQueue != null && !videoQueue.isEmpty())
                try {
                    buffer = videoQueue.poll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            if (buffer != null) {
                data.data = buffer.data;
                return 1;
            } else {
                return -1;
            }
        }

    }

    /**
     * Takes one packet from the queue and decodes it to PCM in result.data, returning 1. The
     * packet is consumed even when there is no decoder or decoding fails, and in both cases -1 is
     * returned.
     */
    @Override
    public int popAudioFrame(DecoderInputBuffer result, int suffixCount) {
        synchronized (lock) {
            if (result != null) {
                if (null != audioQueue && audioQueue.size() > 0) {
                    DecoderInputBuffer byteData;
                    try {
                        byteData = audioQueue.poll();
                    } catch (Exception e) {
                        e.printStackTrace();
                        byteData = null;
                    }
                    if (null != byteData) {
                        OpusDecoder decoder = this.opusDecoder;
                        if (decoder != null) {
                            try {
                                byte[] tempData = byteData.data;
                                int encodeUnitLength = tempData.length;
                                int sampleRate = decoder.sampleRate;
                                // Sample count is packets times samples per frame; one 20 ms
                                // packet at 48000 Hz gives 960 samples and a 3840-byte output
                                // buffer (4 bytes per sample).
                                int sampleSize = OpusUtil.getPacketCount(0, encodeUnitLength, tempData);
                                if (sampleSize >= 0) {
                                    sampleSize *= OpusUtil.getFrameSize(0, sampleRate, tempData);
                                    // Check for possible buffer overflow
                                    if (sampleSize * 25 > sampleRate * 3) {
                                        sampleSize = -4;
                                    }
                                }
                                byte[] opusFrame = new byte[sampleSize * 4];
                                opusDecoder.decode(byteData.data.length, sampleSize, byteData.data, opusFrame);
                                result.data = opusFrame;
                                return 1;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return -1;
                            }
                        }
                    }
                }
                return -1;
            }
        }
        return -1;
    }

    /**
     * Encodes PCM in whole 1280-byte frames and sends each encoded frame as its own microphone
     * packet. The leftover bytes are kept in pendingAudio for the next call. For example, 300
     * pending plus 2000 new bytes gives one frame and 1020 carried bytes. Always returns 0.
     */
    public int encodeAudioFrames(byte[] audioData) throws OpusException {
        synchronized (lock) {
            byte[] pendingAudioBytes = pendingAudio;
            if (pendingAudioBytes != null && pendingAudioBytes.length > 0) {
                byte[] appendedToPending = new byte[pendingAudioBytes.length + audioData.length];
                System.arraycopy(pendingAudioBytes, 0, appendedToPending, 0, pendingAudioBytes.length);
                System.arraycopy(audioData, 0, appendedToPending, pendingAudio.length, audioData.length);
                audioData = appendedToPending;
            }
            if (opusEncoder == null) {
                opusEncoder = new OpusEncoder(OpusApplication.OPUS_APPLICATION_VOIP);
            }
            // encode in 1280-byte PCM frames, keep the remainder for the next call
            int frameCount = audioData.length / 1280;
            byte[] bufferIn = new byte[1280];
            int encodedLength = frameCount * 320;
            // One output buffer is reused for each frame; Arrays.copyOf takes only the written
            // prefix before the next encode overwrites it.
            byte[] bufferOut = new byte[encodedLength];
            int remaining = audioData.length % 1280;
            for (int i = 0; i < frameCount; i++) {
                System.arraycopy(audioData, i * 1280, bufferIn, 0, 1280);
                int written = opusEncoder.encode(bufferIn, bufferOut, encodedLength);
                writeApi.sendMicData(Arrays.copyOf(bufferOut, written));
            }
            if (remaining > 0) {
                System.arraycopy(audioData, frameCount * 1280, pendingAudio = new byte[remaining], 0, remaining);
            } else {
                pendingAudio = null;
            }
        }
        return 0;
    }

    /**
     * Maps a level to fixed presets: 1 is 1080x1920 at 8192 and 60 fps; 2 and 3 keep 720x1280 at
     * 30 fps with 4096 or 1024; anything else is 720x1280 at 2048. Quality is always 1.
     */
    @Deprecated
    public int selectVideoLevel(int level) {
        int defWidth = 720;
        int defHeight = 1280;
        int defBitrate = 2048;
        int defFps = 30;
        switch (level) {
            case 1:
                defWidth = 1080;
                defHeight = 1920;
                defBitrate = 8192;
                defFps = 60;
                break;
            case 2:
                defBitrate = 4096;
                break;
            case 3:
                defBitrate = 1024;
                break;
            default:
                break;
        }
        return setVideoLevel(defWidth, defHeight, 1, defBitrate, defFps);
    }

    /**
     * type and level are accepted for interface compatibility but are not forwarded.
     */
    public int setVideoLevel(int type, int level, int width, int height, int quality, int bitrate, int fps) {
        return setVideoLevel(width, height, quality, bitrate, fps);
    }

    /**
     * Sends size, quality, bitrate and fps to the driver in one call; always returns 0.
     */
    public int setVideoLevel(int width, int height, int quality, int bitrate, int fps) {
        StringBuilder builder = ConcatUtils.startWith(width, height, "setVideoLevel: width=", ", height= ", ",videoQuality=");
        ConcatUtils.appendTwo(builder, quality, ",bitrate=", bitrate, ",fps=");
        SmartLog.d("sDataSource", builder.append(fps).toString());
        synchronized (lock) {
            writeApi.sendScreenSize(width, height, quality, bitrate, fps);
        }
        return 0;
    }

    /**
     * Accepts only 8000..96000 Hz and 1 or 2 channels; other values are only logged. A rate
     * missing from SAMPLE_RATES, such as 50000, falls back to index 4. A valid call sets the Opus
     * audio format and notifies the audio stream listener.
     */
    private void startAudioStream(int mediaType, int sampleRate, int channelType) {
        if (sampleRate >= 8000 && sampleRate <= 96000 && channelType > 0 && channelType <= 2) {
            int sampleRateIndex = 0;
            while (true) {
                if (sampleRateIndex >= SAMPLE_RATES.length) {
                    sampleRateIndex = 4;
                    break;
                }
                if (SAMPLE_RATES[sampleRateIndex] == sampleRate) {
                    break;
                }
                sampleRateIndex++;
            }
            // two-byte codec config: object type, sample rate index and channel count
            byte configHigh = (byte) (mediaType + 1 << 3 | sampleRateIndex >> 1);
            byte configLow = (byte) ((byte) (sampleRateIndex << 7 & 0x80) | channelType << 3);
            byte[] config = {configHigh, configLow};
            new ArrayList<>(1).add(config);
            setAudioFormat(AudioConfig.create("audio/opus", channelType, sampleRate, mediaType, null));
            DataSource.AudioStreamChangedListener listener = this.mOnAudioStreamChangedListener;
            if (listener != null) {
                listener.onAudioStreamChanged(this);
            }
            return;
        }
        StringBuilder builder = new StringBuilder("id:");
        ConcatUtils.appendTwo(builder, id, ", onAudioStreamChanged, sampleRate(", sampleRate, ") or channelCount(");
        SmartLog.i("sDataSource", builder.append(channelType).append(") invalid").toString());
    }

    /**
     * Chooses the UI or background handler; the message is dropped without notice when that
     * handler is null, for example after stop() or stopByChange.
     */
    public void postEvent(boolean onUiThread, Message message) {
        if (onUiThread) {
            if (uiHandler != null) {
                uiHandler.sendMessage(message);
            }
        } else {
            if (eventHandler != null) {
                eventHandler.sendMessage(message);
            }
        }
    }

    public void postEventDelayed(boolean onUiThread, Message message, long delayMillis) {
        if (onUiThread) {
            if (uiHandler != null) {
                uiHandler.sendMessageDelayed(message, delayMillis);
            }
        } else {
            if (eventHandler != null) {
                eventHandler.sendMessageDelayed(message, delayMillis);
            }
        }
    }

    /**
     * Sends at most 8 pointers. When keyboardEnabled is off nothing is sent and 0 is returned. The
     * result is then passed to playerListener.onTouchSent, but only while eventHandler exists, and
     * playerListener must be non-null at that point.
     */
    public void sendTouchEvent(int action, int pointCount, int[] xArray, int[] yArray, float[] pressure, int[] id, MotionEvent event) {
        if (writeApi == null) {
            SmartLog.e("sDataSource", "sendTouchEvent:writeApi is null");
            return;
        }
        WsSessionDriver driver = (WsSessionDriver) writeApi;
        int result;
        if (driver.keyboardEnabled) {
            synchronized (driver.sendLock) {
                int count = pointCount > 8 ? 8 : pointCount;
                // A down or move needs at least one pointer and returns -1 otherwise; up (1) and
                // scroll (4) go out even with a count of 0.
                if (count > 0 || action != 0 && action != 2) {
                    // moves are throttled to one every 20 ms
                    if (action == 2 && System.currentTimeMillis() - driver.lastTouchTime < 20L) {
                        result = 0;
                    } else {
                        long time = driver.lastTouchTime = System.currentTimeMillis();
                        WSClient client = driver.socket;
                        if (client != null) {
                            client.Send(driver.protocol.buildTouch(action, count, xArray, yArray, driver.sessionId, time));
                            Log.d("TouchTime", "send touch time =\t" + System.currentTimeMillis() + ",type=" + action + ",count="
                                    + count + ", x=" + xArray[0] + ", y=" + yArray[0]);
                            result = 0;
                        } else {
                            Log.d("JLangDriver", "writeTouch error\uff0c wsClient is null");
                            result = -1;
                        }
                    }
                } else {
                    result = -1;
                }
            }
        } else {
            Log.d("JLangDriver", "touch command is disabled");
            result = 0;
        }
        EventHandler handler = this.eventHandler;
        if (handler != null && EventHandler.getDataSource(handler) != null) {
            playerListener.onTouchSent(action, result, pointCount, xArray, yArray, pressure, id, event);
        }
    }

    /**
     * Static accessors from here on give EventHandler and other classes access to private state;
     * each setter returns the value it stored.
     */
    public static void startAudioStream(SmartDataSource smartDataSource, int audioMode, int sampleRate, int channels) {
        smartDataSource.startAudioStream(audioMode, sampleRate, channels);
    }

    /**
     * Returns streamMode; the value 1 is what makes the TCP play response build an Opus decoder.
     */
    public static int getCodecFlag(SmartDataSource smartDataSource) {
        return smartDataSource.streamMode;
    }

    public static void triggerVideoStreamChanged(SmartDataSource smartDataSource) {
        smartDataSource.onVideoStreamChanged();
    }

    public static EventHandler getEventHandler(SmartDataSource smartDataSource) {
        return smartDataSource.eventHandler;
    }

    public static int setFps(SmartDataSource smartDataSource, int fps) {
        smartDataSource.fps = fps;
        return fps;
    }

    public static int setBitrate(SmartDataSource smartDataSource, int bitrate) {
        smartDataSource.bitrate = bitrate;
        return bitrate;
    }

    public static int setNetDelay(SmartDataSource smartDataSource, int netDelay) {
        smartDataSource.netDelay = netDelay;
        return netDelay;
    }

    public static int setWidth(SmartDataSource smartDataSource, int width) {
        smartDataSource.width = width;
        return width;
    }

    public static int setHeight(SmartDataSource smartDataSource, int height) {
        smartDataSource.height = height;
        return height;
    }

    public static String getStatsJson(SmartDataSource smartDataSource) {
        return smartDataSource.getStatsJson();
    }

    public static PlayInfo2 getPlayParams(SmartDataSource smartDataSource) {
        return smartDataSource.playParams;
    }

    public static TimeoutTimer getForegroundTimer(SmartDataSource smartDataSource) {
        return smartDataSource.foregroundTimer;
    }

    public static TimeoutTimer getBackgroundTimer(SmartDataSource smartDataSource) {
        return smartDataSource.backgroundTimer;
    }

    public static long getForegroundTimeout(SmartDataSource smartDataSource) {
        return smartDataSource.foregroundTimeout;
    }

    public static long getBackgroundTimeout(SmartDataSource smartDataSource) {
        return smartDataSource.backgroundTimeout;
    }

    public static PlayStateSink getPlayStateSink(SmartDataSource smartDataSource) {
        return smartDataSource.playStateSink;
    }

    public static WriteApi getWriteApi(SmartDataSource smartDataSource) {
        return smartDataSource.writeApi;
    }

    public static TimeoutTimer setForegroundTimer(SmartDataSource smartDataSource, TimeoutTimer foregroundTimer) {
        smartDataSource.foregroundTimer = foregroundTimer;
        return foregroundTimer;
    }

    public static TimeoutTimer setBackgroundTimer(SmartDataSource smartDataSource, TimeoutTimer backgroundTimer) {
        smartDataSource.backgroundTimer = backgroundTimer;
        return backgroundTimer;
    }

    private static void resetStaticCount() {
        reconnectCount = 0;
    }

    /**
     * Resets the static retry count, so it affects every instance; the connected event calls it,
     * which makes the next disconnect wait only 1 s.
     */
    public static void clearReconnectCount() {
        resetStaticCount();
    }

    public static int getReconnectCount() {
        return reconnectCount;
    }

    public static int setReconnectCount(int count) {
        reconnectCount = count;
        return count;
    }

    public static OpusDecoder setOpusDecoder(SmartDataSource smartDataSource, OpusDecoder opusDecoder) {
        smartDataSource.opusDecoder = opusDecoder;
        return opusDecoder;
    }

    public static Queue getAudioQueue() {
        return audioQueue;
    }

    public static Queue getVideoQueue() {
        return videoQueue;
    }

    public static Queue setAudioQueue(Queue queue) {
        audioQueue = queue;
        return queue;
    }

    public static Queue setVideoQueue(Queue queue) {
        videoQueue = queue;
        return queue;
    }

    public static boolean setConnecting(SmartDataSource smartDataSource, boolean connecting) {
        smartDataSource.connecting = connecting;
        return connecting;
    }

    public static int setStreamMode(SmartDataSource smartDataSource, int controlMode) {
        smartDataSource.streamMode = controlMode;
        return controlMode;
    }

    /**
     * No-operation timeout that ticks every second. Type 2 is the foreground timer and type 1 the
     * background timer, as created in setNoOpsTimeOut.
     */
    public final class TimeoutTimer extends CountDownTimer {
        private int type;

        public TimeoutTimer(int type, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.type = type;
        }

        /**
         * Stops the whole source, which also cancels and clears both timers, then reports the
         * timeout with its configured milliseconds. The report is skipped when the session was
         * already marked disconnected. The timer type is recorded as the error code.
         */
        @Override
        public void onFinish() {
            if (playerListener != null) {
                long milliSecond = foregroundTimeout;
                if (type == 1) {
                    milliSecond = backgroundTimeout;
                }
                SmartLog.d(14, "MyCountDownTimer onFinish mType: " + type + ", milliSecond: " + milliSecond);
                SmartDataSource.this.stop();
                CommonStates states = SmartDataSource.this.commonStates;
                if (states != null && !states.disconnected) {
                    SmartDataSource.this.commonStates.recordErrorCode(type);
                    playerListener.onNoOpsTimeout(type, milliSecond);
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            SmartLog.d(14, "MyCountDownTimer onTick mType: " + type + ", millisUntilFinished: " + millisUntilFinished);
        }
    }

    /**
     * Static handler that holds its source directly. errorCount counts media-transfer errors, so
     * only the first one is reported, and it resets whenever reStart builds a new handler.
     */
    public static class EventHandler extends Handler {
        private final SmartDataSource dataSource;
        int errorCount;

        public EventHandler(SmartDataSource dataSource, Looper looper) {
            super(looper);
            this.dataSource = dataSource;
            errorCount = 0;
        }

        public static SmartDataSource getDataSource(EventHandler handler) {
            return handler.dataSource;
        }

        /**
         * Runs on the background thread and dispatches on what codes posted by connectionListener
         * and the source. Many branches dereference dataSource or playerListener without a null
         * check, so both must be set for those codes.
         */
        @Override
        public void handleMessage(Message message) {
            Log.i("sDataSource", "EventHandler handleMessage: " + message.what + ";msg.obj" + message.obj);
            BaseBundle data = message.getData();
            int what = message.what;
            switch (what) {
                // Reconnected: sets connectState to 1, stores the reconnect time when arg1 is 1
                // (as handleAuthTimes posts it), and rebuilds the WebRTC client for WebRTC
                // sessions.
                case 1: {
                    if (dataSource != null) {
                        CommonStates states = dataSource.commonStates;
                        if (states != null) {
                            ConnState connState = states.connState;
                            if (connState != null) {
                                connState.connectState = 1;
                            }
                        }
                    }
                    if (message.arg1 == 1) {
                        if (dataSource != null) {
                            CommonStates states = dataSource.commonStates;
                            if (states != null) {
                                states.reconnectTime = System.currentTimeMillis();
                            }
                        }
                    }
                    if (DataSource.mProtocolType == ConnectType.WEBRTC && dataSource != null) {
                        dataSource.onReCreateWebrtcClient();
                    }
                    break;
                }
                // Connected: clears the reconnect time to -1, sets connectState 2 unless the
                // session is exiting (exitFlag 1), notifies onConnected and resets the shared
                // retry count.
                case 2: {
                    SmartLog.i("sDataSource", "handleMessage, DS_EVENT_ON_CONNECTED!!");
                    if (dataSource != null) {
                        CommonStates states = dataSource.commonStates;
                        if (states != null) {
                            states.reconnectTime = -1L;
                        }
                    }
                    int exitFlag;
                    CommonStates states;
                    ConnState connState;
                    if (dataSource != null && (states = dataSource.commonStates) != null && (connState = states.connState) != null) {
                        exitFlag = connState.exitFlag;
                    } else {
                        exitFlag = 0;
                    }
                    if (exitFlag != 1) {
                        if (dataSource != null) {
                            CommonStates states1 = dataSource.commonStates;
                            if (states1 != null) {
                                ConnState connState1 = states1.connState;
                                if (connState1 != null) {
                                    connState1.connectState = 2;
                                }
                            }
                        }
                    }
                    if (dataSource != null) {
                        PlayDataListener listener = dataSource.playerListener;
                        if (listener != null) {
                            listener.onConnected();
                        }
                    }
                    SmartDataSource.clearReconnectCount();
                    if (dataSource != null) {
                        SmartDataSource.setReconnectCount(0);
                        return;
                    }
                    break;
                }
                // Fatal server error, handled once per session because disconnected is set here.
                // It closes a pending codec switch as failed and records the code. A stat is
                // reported only when not exiting and not already reported; handleDisconnect runs
                // after that check because it sets isErrCodeReport. Finally the source is stopped.
                case 3: {
                    if (dataSource.playerListener != null) {
                        CommonStates states = dataSource.commonStates;
                        if (states != null && !states.disconnected) {
                            if (dataSource.isChangeVideoDecodeType) {
                                SessionStats info = dataSource.baseInfo;
                                if (info != null) {
                                    ChangeRecord decodeChangeInfo = info.decodeChangeInfo;
                                    if (decodeChangeInfo != null) {
                                        decodeChangeInfo.changeResult = -1;
                                        decodeChangeInfo.changeTime = (decodeChangeInfo.changeEndTime = System.currentTimeMillis()) - decodeChangeInfo.changeStartTime;
                                    }
                                }
                                dataSource.isChangeVideoDecodeType = false;
                            }
                            dataSource.commonStates.recordErrorCode(message.arg1);
                            dataSource.commonStates.disconnected = true;
                            ConnState connState = dataSource.commonStates.connState;
                            if ((connState != null ? connState.exitFlag : 0) != 1 && !dataSource.isErrCodeReport) {
                                StatReporter.report(message.arg1);
                            }
                            String errMsg = null;
                            Object obj = message.obj;
                            if (obj != null) {
                                errMsg = (String) obj;
                            }
                            if (dataSource != null) {
                                dataSource.handleDisconnect(message.arg1, errMsg);
                                dataSource.stop();
                                return;
                            }
                        }
                    }
                    break;
                }
                // Play response: a WebRTC session answers by sending an offer built from the
                // session id under sendLock; other protocols do nothing.
                case 4:
                    SmartLog.d("sDataSource", "DS_EVENT_ON_PLAY_RES msg=" + message.obj);
                    if (ConnectType.WEBRTC == message.obj) {
                        long time = System.currentTimeMillis();
                        LogTrace.logOfferSend(time);
                        SmartLog.d("TimeConsuming", "websocket send offer\ttime\t" + time);
                        WsSessionDriver driver = (WsSessionDriver) SmartDataSource.getWriteApi(dataSource);
                        Log.d("JLangDriver", "websocket request content- write offer,iceServer=");
                        synchronized (driver.sendLock) {
                            byte[] packet = driver.protocol.buildOffer(driver.sessionId);
                            driver.socket.Send(packet);
                        }
                        return;
                    }
                    break;
                // Offer SDP received: records webrtcState 0 if unset, and the connect cost once
                // when arg1 is 0, which it is for messages from onMessage. The SDP string is then
                // handed to onWebrtcSdp.
                case 5: {
                    int connectState;
                    CommonStates states;
                    ConnState connState;
                    if (dataSource != null && (states = dataSource.commonStates) != null && (connState = states.connState) != null) {
                        connectState = connState.connectState;
                    } else {
                        connectState = 0;
                    }
                    if (connectState != 0 && DataSource.mProtocolType == ConnectType.WEBRTC) {
                        if (dataSource != null && dataSource.baseInfo != null) {
                            SmartLog.i("sDataSource", "DS_EVENT_ON_OFFER_RES state: 0, reconnectNum: 1");
                            SessionStats info = dataSource.baseInfo;
                            if (info.webrtcState == -1) {
                                info.webrtcState = 0;
                            }
                            if (message.arg1 == 0) {
                                long cost = System.currentTimeMillis() - dataSource.baseInfo.startTime;
                                if (info.webrtcConnectCost <= 0L) {
                                    info.webrtcConnectCost = cost;
                                }
                            }
                        }
                    }
                    dataSource.onWebrtcSdp((String) message.obj);
                    LogTrace.logSdpReceived(System.currentTimeMillis());
                    return;
                }
                case 6:
                    SmartLog.d("sDataSource", "ANSWER_R");
                    SmartDataSource.getPlayStateSink(dataSource).onAnswer(message.arg1);
                    return;
                case 7:
                    dataSource.onWebrtcCandidate((String) message.obj);
                    return;
                case 11: {
                    Log.e("sDataSource", "handleMessage: type:" + message.arg1 + ",state:" + message.arg2);
                    PlayDataListener listener = dataSource.playerListener;
                    if (listener != null) {
                        listener.onConnectionEvent(message.arg1, message.arg2);
                        return;
                    }
                    break;
                }
                case 12: {
                    int type = 0;
                    int state = 0;
                    int sampleRate = 0;
                    try {
                        JSONObject object = new JSONObject((String) message.obj);
                        type = object.getInt("type");
                        state = object.getInt("state");
                        sampleRate = object.getInt("samplerate");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PlayDataListener listener = dataSource.playerListener;
                    if (listener != null) {
                        // MediaTransfer.handleState gets a callback that routes outgoing media
                        // back through this source. When it returns false, the audio state is
                        // passed to playStateSink.
                        if (!MediaTransfer.handleState(211, state, (String) message.obj, new MediaSendCallback() {
                            @Override
                            public void onAudioData(byte[] bs) throws OpusException {
                                // Data from this path is sent with id 3, meaning raw bytes without
                                // Opus encoding.
                                getDataSource(EventHandler.this).sendAudio(3, bs);
                            }

                            @Override
                            public void onLog(String s) {
                                SmartLog.i("sDataSource", s);
                            }

                            @Override
                            public void onError(String s) {
                                SmartLog.i("sDataSource", "onErr sErrNum: " + EventHandler.this.errorCount);
                                if (EventHandler.this.errorCount == 0) {
                                    StatReporter.report(60520005);
                                }
                                EventHandler.this.errorCount++;
                            }

                            @Override
                            public void onAudioHead(int type, int sampleRate, int channels) {
                                if (getDataSource(EventHandler.this) != null) {
                                    getDataSource(EventHandler.this).sendAudioHead(type, sampleRate, channels);
                                }
                            }

                            @Override
                            public void onVideoHead(int type, int width, int height, byte[] sps, byte[] pps) {
                                if (getDataSource(EventHandler.this) != null) {
                                    getDataSource(EventHandler.this).sendVideoHead(type, width, height, sps, pps);
                                }
                            }

                            // Routing: 211 sends audio using frameType as the id (2 means
                            // Opus-encode); 199 and 212 send video; any other type is ignored.
                            @Override
                            public void onAVData(int avType, int frameType, byte[] bs) throws OpusException {
                                SmartLog.d(12, ConcatUtils.startWith(avType, frameType, "sendAVData avType: ", ", frameType: ", ", len: ")
                                        .append(bs.length).toString());
                                if (avType != 199) {
                                    if (avType == 211) {
                                        if (getDataSource(EventHandler.this) != null) {
                                            getDataSource(EventHandler.this).sendAudio(frameType, bs);
                                        }
                                        return;
                                    }
                                    if (avType != 212) {
                                        return;
                                    }
                                }
                                if (getDataSource(EventHandler.this) != null) {
                                    getDataSource(EventHandler.this).sendVideo(frameType, bs);
                                }
                            }

                            @Override
                            public void onException(Exception e, String s) {
                                SmartLog.ex("sDataSource " + s, e);
                            }

                            @Override
                            public void onMessage(String s) {
                                if (getDataSource(EventHandler.this) != null && getDataSource(EventHandler.this).playerListener != null) {
                                    getDataSource(EventHandler.this).playerListener.onTransferMessage(s);
                                }
                            }
                        })) {
                            SmartDataSource.getPlayStateSink(dataSource).onAudioState(type, state, sampleRate);
                        }
                        break;
                    }
                    if (listener != null && !MediaTransfer.handleState(211, 0, (String) message.obj, null)) {
                        SmartDataSource.getPlayStateSink(dataSource).onAudioState(type, state, sampleRate);
                    }
                    break;
                }
                // View-size state: the sink is told once before the transfer decision and again
                // when handleState returns false. State 1 also tells the player that sensor input
                // is on. Type 1 is handled as 199, any other type as 212.
                case 13: {
                    int type = 0;
                    int state = 0;
                    int width = 0;
                    int height = 0;
                    try {
                        JSONObject object = new JSONObject((String) message.obj);
                        type = object.getInt("type");
                        state = object.getInt("state");
                        width = object.getInt("width");
                        height = object.getInt("height");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SmartDataSource.getPlayStateSink(dataSource).onViewSize(212, state, width, height);
                    SmartLog.d(12, "PLAY_ONSENSORINPUT_ON type:" + message.arg1 + " on param:" + message.obj);
                    if (state == 1) {
                        PlayDataListener listener = dataSource.playerListener;
                        if (listener != null) {
                            listener.onSensorInputOn();
                        }
                    }
                    PlayDataListener listener = dataSource.playerListener;
                    if (listener != null) {
                        // Callback routing is the same as in the audio-state case above.
                        if (!MediaTransfer.handleState(type == 1 ? 199 : 212, state, (String) message.obj, new MediaSendCallback() {
                            @Override
                            public void onAudioData(byte[] bs) throws OpusException {
                                getDataSource(EventHandler.this).sendAudio(3, bs);
                            }

                            @Override
                            public void onLog(String s) {
                                SmartLog.i("sDataSource", s);
                            }

                            @Override
                            public void onError(String s) {
                                SmartLog.i("sDataSource", "onErr sErrNum: " + EventHandler.this.errorCount);
                                if (EventHandler.this.errorCount == 0) {
                                    StatReporter.report(60520005);
                                }
                                EventHandler.this.errorCount++;
                            }

                            @Override
                            public void onAudioHead(int type, int sampleRate, int channels) {
                                if (getDataSource(EventHandler.this) != null) {
                                    getDataSource(EventHandler.this).sendAudioHead(type, sampleRate, channels);
                                }
                            }

                            @Override
                            public void onVideoHead(int type, int width, int height, byte[] sps, byte[] pps) {
                                if (getDataSource(EventHandler.this) != null) {
                                    getDataSource(EventHandler.this).sendVideoHead(type, width, height, sps, pps);
                                }
                            }

                            @Override
                            public void onAVData(int avType, int frameType, byte[] bs) throws OpusException {
                                SmartLog.d(12, ConcatUtils.startWith(avType, frameType, "sendAVData avType: ", ", frameType: ", ", len: ")
                                        .append(bs.length).toString());
                                if (avType != 199) {
                                    if (avType == 211) {
                                        if (getDataSource(EventHandler.this) != null) {
                                            getDataSource(EventHandler.this).sendAudio(frameType, bs);
                                        }
                                        return;
                                    }
                                    if (avType != 212) {
                                        return;
                                    }
                                }
                                if (getDataSource(EventHandler.this) != null) {
                                    getDataSource(EventHandler.this).sendVideo(frameType, bs);
                                }
                            }

                            @Override
                            public void onException(Exception e, String s) {
                                SmartLog.ex("sDataSource " + s, e);
                            }

                            @Override
                            public void onMessage(String s) {
                                if (getDataSource(EventHandler.this) != null && getDataSource(EventHandler.this).playerListener != null) {
                                    getDataSource(EventHandler.this).playerListener.onTransferMessage(s);
                                }
                            }
                        })) {
                            SmartDataSource.getPlayStateSink(dataSource).onViewSize(212, state, width, height);
                        }
                        break;
                    }
                    if (listener != null && !MediaTransfer.handleState(message.arg1, state, (String) message.obj, null)) {
                        SmartDataSource.getPlayStateSink(dataSource).onViewSize(212, state, width, height);
                    }
                    break;
                }
                // Stats from message 4000: the rotation is stored in PlaybackState, then the
                // stream listener, the player and the sink each receive it; fields that fail to
                // parse stay 0.
                case 14: {
                    int rotation = 0;
                    int fps = 0;
                    int bitrate = 0;
                    int width = 0;
                    int height = 0;
                    try {
                        JSONObject object = new JSONObject((String) message.obj);
                        rotation = object.getInt("rotation");
                        fps = object.getInt("fps");
                        bitrate = object.getInt("bitrate");
                        width = object.getInt("width");
                        height = object.getInt("height");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PlaybackState.setRotation(rotation);
                    DataSource.VideoStreamChangedListener streamListener = dataSource.mOnVideoStreamChangedListener;
                    if (streamListener != null) {
                        streamListener.onVideoStreamChanged(dataSource, rotation);
                    }
                    PlayDataListener listener = dataSource.playerListener;
                    if (listener != null) {
                        listener.onRotationChanged(rotation);
                    }
                    SmartDataSource.getPlayStateSink(dataSource).onStats(rotation, fps, bitrate, width, height);
                    break;
                }
                case 15: {
                    Object obj = message.obj;
                    String extra = obj instanceof String ? (String) obj : null;
                    String msg = data.getString("msg", null);
                    int arg1 = message.arg1;
                    PlayDataListener listener = dataSource.playerListener;
                    if (listener != null) {
                        listener.onMessage(arg1, msg, extra);
                        return;
                    }
                    break;
                }
                // obj is checked twice with the same result; extra is the obj string or null.
                case 16: {
                    Object obj = message.obj;
                    String extra = obj instanceof String ? (String) obj : null;
                    String msg = data.getString("msg", null);
                    int arg1 = message.arg1;
                    Object obj1 = message.obj;
                    if (obj1 instanceof String) {
                        extra = (String) obj1;
                    }
                    PlayDataListener listener = dataSource.playerListener;
                    if (listener != null) {
                        listener.onMessageV2(arg1, msg, extra);
                        return;
                    }
                    break;
                }
                case 18: {
                    PlayDataListener listener = dataSource.playerListener;
                    if (listener != null) {
                        Object obj = message.obj;
                        listener.onNotice(obj != null && obj instanceof String ? (String) obj : null);
                        return;
                    }
                    break;
                }
                case 19: {
                    PlayDataListener listener = dataSource.playerListener;
                    if (listener != null) {
                        listener.onEvent(message.arg1, message.arg2);
                        return;
                    }
                    break;
                }
                case 20: {
                    PlayDataListener listener = dataSource.playerListener;
                    if (listener != null) {
                        listener.onCallBack(message.arg1, (String) message.obj);
                        return;
                    }
                    break;
                }
                // Delay result: the player always gets the value, and TCP sessions also get a
                // refreshed stats JSON through onPlayInfo.
                case 22: {
                    PlayDataListener listener = dataSource.playerListener;
                    if (listener != null) {
                        listener.onNetDelay(message.arg2);
                    }
                    if (ConnectType.TCP == DataSource.mProtocolType) {
                        SmartDataSource.setNetDelay(dataSource, message.arg2);
                        String stats = SmartDataSource.getStatsJson(dataSource);
                        PlayDataListener statsListener = dataSource.playerListener;
                        if (statsListener != null) {
                            statsListener.onPlayInfo(stats);
                            return;
                        }
                    }
                    break;
                }
                // Control requests: APPLY_CTRL goes to onApplyControl and APPLY_CTRL_ANSWER to
                // onApplyControlAnswer with its accept flag; other types and parse errors end with
                // only a log line.
                case 24:
                    if (dataSource.playerListener != null) {
                        String obj = (String) message.obj;
                        try {
                            JSONObject object = new JSONObject(obj);
                            String messageType = object.getString("messageType");
                            if ("APPLY_CTRL".equals(messageType)) {
                                dataSource.playerListener.onApplyControl(obj);
                                return;
                            }
                            if ("APPLY_CTRL_ANSWER".equals(messageType)) {
                                try {
                                    dataSource.playerListener.onApplyControlAnswer(obj, object.getBoolean("accept"));
                                    return;
                                } catch (Exception e) {
                                    Log.e("sDataSource", "paas msg convert err");
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            Log.e("sDataSource", "paas msg convert err");
                            e.printStackTrace();
                        }
                    }
                    break;
                case 25: {
                    Object obj = message.obj;
                    // A missing route value is reported as -1.
                    int route = obj != null ? ((Integer) obj).intValue() : -1;
                    dataSource.playerListener.onStatusReport(route);
                    return;
                }
                // Delayed reconnect step from onDisconnect: unless the session is exiting, it
                // clears reconnectable so requestReconnect will proceed. When exiting, it records
                // the fixed code from arg1.
                case 26: {
                    SmartLog.d("sDataSource", "DS_WEBSOCKET_DISCONNECTED msg=" + message.arg2);
                    if (dataSource != null && dataSource.commonStates.connState.exitFlag != 1) {
                        dataSource.setReconnectable(false);
                        dataSource.requestReconnect();
                        AndroidInfoCollector.getInstance().setReconnectStartTime(System.currentTimeMillis());
                        return;
                    }
                    dataSource.commonStates.recordErrorCode(message.arg1);
                    dataSource.commonStates.disconnected = false;
                    return;
                }
                case 27: {
                    int arg1 = message.arg1;
                    Log.e("sDataSource", "DS_EVENT_ON_INPUT_CURSOR: state:" + arg1);
                    dataSource.playerListener.onInputCursor(arg1);
                    return;
                }
                // Starts or continues the delay-probe loop; each probe schedules the next while
                // connecting is true.
                case 28:
                    if (dataSource != null) {
                        Log.d("sDataSource", "Start sending delay commands");
                        dataSource.sendDelayCommand();
                        return;
                    }
                    break;
                case 29: {
                    String extraInfo = message.obj.toString();
                    if (dataSource != null) {
                        PlayDataListener listener = dataSource.playerListener;
                        if (listener != null) {
                            listener.onExtraInfo(extraInfo);
                            return;
                        }
                    }
                    break;
                }
                // Status JSON: delay is delayTime, or half the rtt when only rtt is present (rtt
                // 300 gives 150). TCP status goes to onPlayInfo, and other protocols pass it to
                // onGetWebrtcPlayInfo.
                case 204: {
                    String obj = (String) message.obj;
                    SmartLog.i("sDataSource", "tcp status info " + obj);
                    MessagePacker.recordStatus(obj);
                    if (dataSource != null) {
                        ReportData sdkTrackingData = dataSource.sdkTrackingData;
                        if (!TextUtils.isEmpty(obj)) {
                            int delay = -1;
                            try {
                                JSONObject object = new JSONObject(obj);
                                if (object.has("delayTime")) {
                                    delay = object.getInt("delayTime");
                                } else if (object.has("rtt")) {
                                    delay = object.getInt("rtt") / 2;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (delay > 0 && sdkTrackingData != null) {
                                DelayStats delayStats = sdkTrackingData.statisticalInfo;
                                if (delayStats == null) {
                                    delayStats = new DelayStats();
                                    sdkTrackingData.statisticalInfo = delayStats;
                                }
                                // Only delays of 100 ms or more enter the statistics. Delays 120
                                // and 200 give total 320, count 2, average 160 and maximum 200.
                                if (100 <= delay) {
                                    SmartLog.d("handlerNetWorkDelay networkDelay: " + delay);
                                    long totalDelay = delayStats.totalDelay += (long) delay;
                                    long count = delayStats.count + 1L;
                                    delayStats.count = count;
                                    int maxDelay = delayStats.maxDelay;
                                    delayStats.maxDelay = delay <= maxDelay ? maxDelay : delay;
                                    if (count > 0L) {
                                        delayStats.avgDelay = (int) (totalDelay / count);
                                    }
                                }
                            }
                        }
                        if (ConnectType.TCP != DataSource.mProtocolType) {
                            dataSource.onGetWebrtcPlayInfo(obj);
                        } else {
                            PlayDataListener listener = dataSource.playerListener;
                            if (listener != null) {
                                listener.onPlayInfo(obj);
                            }
                        }
                    }
                    break;
                }
                case 250:
                    SmartLog.i("sDataSource", "PLAY_ONWSSHAKE_SUCCESSED" + message.what);
                    return;
                // TCP connect result: the first state seen is kept, and the connect cost since
                // session start is recorded once when the state is 0.
                case 253: {
                    if (dataSource != null && dataSource.baseInfo != null) {
                        SmartLog.i("sDataSource", "PLAY_TCP_CONNECTED state: " + message.arg1 + ", reconnectNum: " + message.arg2);
                        SessionStats info = dataSource.baseInfo;
                        int state = message.arg1;
                        if (info.tcpState == -1) {
                            info.tcpState = state;
                        }
                        if (state == 0) {
                            long cost = System.currentTimeMillis() - dataSource.baseInfo.startTime;
                            if (info.tcpConnectCost <= 0L) {
                                info.tcpConnectCost = cost;
                                return;
                            }
                        }
                    }
                    break;
                }
                case 999: {
                    PlayDataListener listener = dataSource.playerListener;
                    if (listener != null) {
                        listener.onVideoSizeChanged(message.arg1, message.arg2);
                        return;
                    }
                    break;
                }
                // Periodic WebRTC state poll; requestReconnect removes pending ones before
                // reconnecting.
                case 10002:
                    if (dataSource != null) {
                        dataSource.onGetWebrtcState();
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Main-thread handler whose only job is to build the WebRTC client for message 10001, with
     * arg1 as the argument; stop() and stopByChange remove pending 10001 and 10002 messages.
     */
    public class UiHandler extends Handler {
        public UiHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what != 10001) {
                return;
            }
            SmartDataSource.this.onCreateWebrtcClient(message.arg1);
        }
    }
}
