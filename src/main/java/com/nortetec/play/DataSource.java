package com.nortetec.play;

import android.view.MotionEvent;

import com.garritor.CommonStates;
import com.nortetec.base.InternalListener;
import com.nortetec.base.SWPlayInfo;

import app.codec.DecoderConfig;

import tracking.PlaybackSessionInfo;
import tracking.SessionReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a stream session's data source. The operations a transport does not support answer -1
 * (or do nothing); SWDataSource overrides them with its native session.
 */
public class DataSource {

    /** Frames and events of the stream's audio part. */
    public interface OnAudioStreamChangedListener {
        void onAudioStreamChanged(DataSource dataSource);
    }

    /** Size, type and rotation changes of the stream's video part. */
    public interface OnVideoStreamChangedListener {
        void onVideoStreamChanged(DataSource dataSource, int width, int height, boolean isTypeChange);

        void onScreenRotation(DataSource dataSource, int rotation);
    }

    /** Serializes native calls. A zero-length array only serves as the monitor. */
    protected byte[] lock = new byte[0];
    protected boolean started = false;
    protected int mId = 0;
    public CommonStates commonStates;
    /** The play info this session was started with. */
    protected SWPlayInfo mSwPlayInfo;
    protected String controlIp;
    protected int controlPort;
    /**
     * "tcp", a WebRTC mode (p2p, gw, quic-p2p, webrtc-quic) or a line's protocol. Static, so
     * every source of the process shares it.
     */
    protected static String mProtocolType = "tcp";
    protected boolean mUseWs = false;
    protected boolean autoTcp = true;
    protected boolean isChangeVideoDecodeType = false;
    protected volatile boolean isErrCodeReport = false;
    /** Message encodings both ends agreed on in the transparent-message handshake. */
    protected List<Integer> supportEncryptList = new ArrayList<>();
    protected DecoderConfig videoFormat;
    /** Size of the stream's video, as the session last reported it. */
    public int videoWidth;
    public int videoHeight;
    private Format audioFormat;
    protected OnAudioStreamChangedListener mOnAudioStreamChangedListener;
    protected OnVideoStreamChangedListener mOnVideoStreamChangedListener;
    protected InternalListener internalListener;
    public PlaybackSessionInfo baseInfo;
    public SessionReport sdkTrackingData;

    public void setCommonStates(CommonStates commonStates) {
        this.commonStates = commonStates;
    }

    public void setSwPlayInfo(SWPlayInfo playInfo) {
        this.mSwPlayInfo = playInfo;
    }

    public void setInternalListener(InternalListener listener) {
        this.internalListener = listener;
    }

    /** Tracking data of this session; its baseInfo becomes the session's base info. */
    public void setSdkTrackingData(SessionReport report) {
        this.sdkTrackingData = report;
        if (report != null) {
            baseInfo = report.baseInfo;
        }
    }

    public void setAutoTcp(boolean auto) {
        this.autoTcp = auto;
    }

    public static String getProtocolType() {
        return mProtocolType;
    }

    public void setOnAudioStreamChangedListener(OnAudioStreamChangedListener l) {
        this.mOnAudioStreamChangedListener = l;
    }

    public void setOnVideoStreamChangedListener(OnVideoStreamChangedListener l) {
        this.mOnVideoStreamChangedListener = l;
    }

    public Format getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(Format format) {
        this.audioFormat = format;
    }

    public DecoderConfig getTcpVideoFormat() {
        return videoFormat;
    }

    public void setTcpVideoFormat(DecoderConfig format) {
        this.videoFormat = format;
    }

    public void setId(int id) {
        this.mId = id;
    }

    /** Drops the shared states; listeners and formats stay until the owner lets go. */
    public void release() {
        commonStates = null;
    }

    public int start() {
        return -1;
    }

    public void stop() {
    }

    public int reStart() {
        return -1;
    }

    public void handleDisconnect(int closeReason, String msg) {
    }

    public int getAudioFrameCount() {
        return 0;
    }

    public int getVideoFrameCount() {
        return 0;
    }

    public int popVideoFrame(DecoderInputBuffer buffer, int timeout) {
        return -1;
    }

    public int popAudioFrame(DecoderInputBuffer buffer, int timeout) {
        return -1;
    }

    public int getVideoLevel() {
        return -1;
    }

    public int currentControlMode() {
        return -1;
    }

    public long getRef() {
        return 0;
    }

    public SWKeyEvent getKeyEventHandler() {
        return null;
    }

    public int sendInputLocation(float latitude, float longitude, float altitude, float accuracy, float speed,
                                 float bearing, float verticalAccuracyMeters, float bearingAccuracyDegrees, String provider) {
        return -1;
    }

    public int sendInputPressure(float pressure) {
        return -1;
    }

    public int sendInputGyro(float x, float y, float z) {
        return -1;
    }

    public int sendInputGameController(int deviceType, int deviceId, int keyCode, int leftPressure, int rightPressure,
                                       int leftThumbX, int leftThumbY, int rightThumbX, int rightThumbY) {
        return -1;
    }

    public int sendAudio(int type, byte[] buf) {
        return -1;
    }

    public int sendVideo(int type, byte[] buf) {
        return -1;
    }

    public int sendInputCompass(float x, float y, float z) {
        return -1;
    }

    public int sendInputAccelerometer(float x, float y, float z) {
        return -1;
    }

    public int sendInputLight(float lux) {
        return -1;
    }

    public int sendInputMagnetometer(float x, float y, float z) {
        return -1;
    }

    public int sendInputAltimeter(float altitude, float pressure) {
        return -1;
    }

    public int sendInputStepCount(float count) {
        return -1;
    }

    public int sendInputStepDetector(float step) {
        return -1;
    }

    public int sendInputGravity(float x, float y, float z) {
        return -1;
    }

    public int sendInputProximity(float distance) {
        return -1;
    }

    public int sendInputTemperature(float temperature) {
        return -1;
    }

    public int sendInputString(byte[] data) {
        return -1;
    }

    public int sendKeyboardType(int type) {
        return -1;
    }

    public int setVideoLevel(int levelId) {
        return -1;
    }

    public int setVideoLevel(int encodeType, int levelId, int width, int height, int quality, int bitrate, int frameRate) {
        return -1;
    }

    public int setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels) {
        return -1;
    }

    public int setNavBarState(int navBarState) {
        return -1;
    }

    public int copyToRemote(byte[] buf, boolean isCopyFromRemote) {
        return -1;
    }

    public void setGateWayControlInfo(String ip, int port) {
    }

    public void setReconnectable(boolean enable) {
    }

    public int setSessionId(String sessionId) {
        return -1;
    }

    public void requestTimeStamp(boolean isOpen, boolean delay) {
    }

    public void setNoOpsTimeOut(long foreGroundTime, long backGroundTime) {
    }

    public void resetTime(boolean isForeGround) {
    }

    public int requestReconnect() {
        return -1;
    }

    public int aAVTransReq(int aavMode) {
        return -1;
    }

    public void saveVideo(String fileName) {
    }

    public int screenCast(int aavMode) {
        return -1;
    }

    public int screenSharing(int playAudio) {
        return -1;
    }

    public int recordVideo(String url) {
        return -1;
    }

    public int requestMenu() {
        return -1;
    }

    public int requestHome() {
        return -1;
    }

    public int requestBack() {
        return -1;
    }

    public int sendKeyEvent(int action, int keyCode) {
        return -1;
    }

    public void onTouchEvent(int action, int pointerCount, int[] x, int[] y, float[] pressure, MotionEvent me) {
    }

    public void onKeyUp(int keyCode) {
    }

    public void onKeyDown(int keyCode) {
    }

    public void onReconnecting(int count, int errCode) {
    }

    public void collectVideoRenderer() {
    }

    public void collectDecodeTime(int decodeTime) {
    }

    public void setExtraData(int key, String extraData) {
    }

    public void setDiscardVideoFrameNum(int num) {
    }

    public int sendControlGrant(boolean hasPermission) {
        return -1;
    }

    public int keepLive() {
        return -1;
    }

    public void setFixedResolution(boolean isOpen) {
    }

    public int sendTransparentMsgReq(int msgType, byte[] msg, String callId) {
        return -1;
    }

    public int sendTransparentMsgReq(int msgType, String msg, String callId) {
        return -1;
    }

    public int sendTransparentMsgRes(int msgType, int errorType, String callId) {
        return -1;
    }

    /** WebRTC signalling, used by the peer-connection source; the socket source ignores it. */
    public void onGetWebrtcPlayInfo(String playInfo) {
    }

    public void onReCreateWebrtcClient() {
    }

    public void onWebrtcSdp(String sdp) {
    }

    public void onWebrtcCandidate(String candidate) {
    }

    public void sendWebrtcSdp(String data) {
    }

    public void sendWebrtcCandidate(String data, int sessionId, String sdpMid) {
    }
}
