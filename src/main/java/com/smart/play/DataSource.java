/*
 * Defines the base data source that a player drives: it holds connection, format and listener
 * state, and gives every control, send and frame method a default body. The default bodies do
 * nothing or return a fixed negative code: most return -1, the transparent-message sends and
 * sendString return -3, and setSessionId returns -5. A few methods really store state: the use-Ws,
 * auto-TCP, custom-permission and decode-type flags, the audio and video formats, the listeners,
 * the id and the tracking data, which also refreshes baseInfo. A player such as SdkPlayerSoftImpl
 * sets the id and the audio-stream listener, and then calls start() and resetTime(true) in that
 * order.
 */
package com.smart.play;

import android.view.MotionEvent;

import com.garritor.CodecConfig;
import com.garritor.CodecUtils;
import com.garritor.CommonStates;
import com.garritor.ConnectType;
import com.garritor.ReportData;
import com.garritor.SessionStats;
import com.smart.base.InternalEventListener;
import com.smart.base.PlayInfo2;
import app.color.OpusException;

public class DataSource {

    /**
     * A zero-length array that holds no data and serves only as an object to synchronize on.
     */
    protected byte[] lock = new byte[0];
    /**
     * Reported by started(); no method in this class ever sets it to true.
     */
    protected boolean started = false;
    public CommonStates commonStates;

    /**
     * Stored by setId(); SdkPlayerSoftImpl passes in the id it got from SdkEnv.nextId().
     */
    protected int mId = 0;
    /**
     * Holds the AudioConfig given to setVideoFormat(); it is a separate field from audioFormat.
     */
    protected AudioConfig videoFormat;
    protected CodecConfig tcpVideoFormat;

    protected boolean mUseWs = false; // 默认使用TCP协议,如果为true 使用Ws协议
    private AudioConfig audioFormat;
    protected boolean autoTcp = true; // 默认使用自动tcp协议
    protected boolean isChangeVideoDecodeType = false;
    public int videoWidth;
    public int videoHeight;
    /**
     * Volatile, so a write on one thread is seen by other threads without taking the lock.
     */
    protected volatile boolean isErrCodeReport = false;
    protected boolean customPermission = false;
    protected AudioStreamChangedListener mOnAudioStreamChangedListener = null;
    protected VideoStreamChangedListener mOnVideoStreamChangedListener = null;
    protected InternalEventListener internalListener;
    public static final int TOUCH_DOWN = 0;
    public static final int TOUCH_UP = 1;
    public static final int TOUCH_MOVE = 2;
    public static final int TOUCH_CANCEL = 3;
    public static final int TOUCH_ROLLER = 4;

    public static final int ACTION_KEY_DOWN = 1;
    public static final int ACTION_KEY_UP = 2;

    public static final int P_SENSOR_ACCELEROMETER = 1;
    public static final int P_SENSOR_MAGNETICFIELD = 2;
    public static final int P_SENSOR_COMPASS = 3;
    public static final int P_SENSOR_GRAVITY = 4;
    public static final int P_SENSOR_STEPCOUNTER = 5;
    public static final int P_SENSOR_STEPDETECTOR = 6;
    public static final int P_SENSOR_GYROSCOPE = 7;
    public static final int P_SENSOR_LIGHT = 8;
    public static final int P_SENSOR_PROXIMITY = 9;
    public static final int P_SENSOR_PRESSURE = 10;
    public static final int P_SENSOR_TEMPERATURE = 11;
    public static final int P_SENSOR_LOCATION = 12;
    public static final int P_SENSOR_MIC = 13;
    public static final int P_SENSOR_CAMERA = 14;
    /**
     * Bit masks for stream types; STREAM_MASK_AV is the two combined, 0b01 | 0b10 = 0b11.
     */
    public static final int STREAM_MASK_AUDIO = 0b00000001;
    public static final int STREAM_MASK_VIDEO = 0b00000010;
    public static final int STREAM_MASK_AV = 0b00000011;

    public static final int TYPE_BACKGROUND = 1;
    public static final int TYPE_FOREGROUND = 2;

    public SessionStats baseInfo;
    /**
     * Static, so one value is shared by every instance in the process.
     */
    protected static ConnectType mProtocolType; // 协议类型
    public ReportData sdkTrackingData; // SDK 统计数据
    private PlayInfo2.LevelConfig[] videoLevels;

    public DataSource() {
        super();
    }

    /**
     * The base version ignores all its arguments and reports failure with -1.
     */
    public int setConnectParams(String deviceName, String password, String ip, String relayTableName, String extra,
                                int delaytime, int noVideoTimeOut, int mtu) {
        return -1;
    }

    public void setUseWs(boolean isWs) {
        this.mUseWs = isWs;
    }

    // 是否通过自动协商判断连接协议类型,默认true
    public void setAutoTcp(boolean auto) {
        this.autoTcp = auto;
    }

    // 自定义连接协议类型
    public void setGateWayControlInfo(String key, int protocol) {

    }

    public void setCommonStates(CommonStates commonStates) {
        this.commonStates = commonStates;
    }

    // 释放资源
    public void release() {
        // Clears only the shared states reference; formats, listeners and tracking data keep their
        // values.
        commonStates = null;
    }

    /**
     * @param streamType 流的类型,0x0001:音频,0x0002:视频
     * @param width      宽
     * @param height     高
     * @param fps        帧率
     * @param kbps       码率
     * @param iFI        I帧间隔
     * @param videoUrl   视频url
     * @param videoType  视频类型
     * @return 错误码
     */
    public int setStreamParams(int streamType, int width, int height, int fps, int kbps, int iFI,
                               String videoUrl, String videoType) {
        return -1;
    }

    public void setRotation(int rotation, int mode) {

    }

    public void setInputChange(int inputType) {

    }

    // 设置是否固定分辨率
    public void setFixedResolution(boolean isEnabled) {

    }

    // 设置是否使用自定义权限
    public void setCustomPermission(boolean enabled) {
        this.customPermission = enabled;
        // Also writes a static flag in CodecUtils, so the setting is process-wide and the last
        // instance to call it wins.
        CodecUtils.customPermissionEnabled = enabled;
    }

    // 保活接口
    public int keepLive() {
        return -1;
    }

    // SDK抛出的内部事件
    public void setInternalListener(InternalEventListener l) {
        this.internalListener = l;
    }

    public int sendControlGrant(boolean isContorlReq) {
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

    public void sendIframe() {

    }

    public int requestReconnect() {
        return -1;
    }

    public void setYSPlayInfo(PlayInfo2 info) {

    }

    public int setSessionId(String sessionId) {
        // Returns -5 here, unlike the -1 that most of the other default methods return.
        return -5;
    }

    public int avConf(int avStreamType, int width, int height, int cid) {
        return -1;
    }

    public int aAVTransReq(int mask) {
        return -1;
    }

    public int avPlay(int version) {
        return -1;
    }

    public int writeSensor(int type, float x, float y, float z) {
        return -1;
    }

    public int sendKeyEvent(int keycode, int action) {
        return -1;
    }

    public int sendTransparentMsgReq(int jsonSize, String jsonBuf, String jp) {
        // The transparent-message and string sends all return -3 by default.
        return -3;
    }

    public int sendTransparentMsgReq(int cid, byte[] jsonBuf, String jp) {
        return -3;
    }

    public int sendTransparentMsgRes(int cid, int requestId, String jsonBuf) {
        return -3;
    }

    public int sendString(String text) {
        return -3;
    }

    public AudioConfig getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(AudioConfig tcpFormat) {
        this.videoFormat = tcpFormat;
    }

    public int sendVideoHead(int width, int height, int videoType, byte[] _sps, byte[] _pps) {
        return -1;
    }

    public int sendCopy(String text) {
        return -1;
    }

    public int sendVideo(int frameSize, byte[] data) {
        return -1;
    }

    public int sendAudio(int frameSize, byte[] data) throws OpusException {
        return -1;
    }

    public int sendAudioHead(int sampleSize, int formatType, int chnnel) {
        return -1;
    }

    public CodecConfig getTcpVideoFormat() {
        return tcpVideoFormat;
    }

    public void setTcpVideoFormat(CodecConfig tcpFormat) {
        this.tcpVideoFormat = tcpFormat;
    }

    /**
     * Returns 0 when no reference is held.
     */
    public long getRef() {
        return 0;
    }

    public int sendInputLocation(float deviceWidth, float deviceHeight, float videoWidth, float videoHeight,
                                 float paddingX, float paddingY, float tapX, float tapY, String packageInfo) {
        return -1;
    }

    public int sendAnswer(String sdp) {
        return -1;
    }

    public int sendCandidate(String sdp, String sdpMid, int sdpMLineIndex) {
        return -1;
    }

    public boolean started() {
        return started;
    }

    /**
     * baseInfo is taken from the new tracking data; passing null stores null but leaves the
     * previous baseInfo in place.
     */
    public void setSdkTrackingData(ReportData data) {
        this.sdkTrackingData = data;
        if (sdkTrackingData != null) {
            baseInfo = sdkTrackingData.baseInfo;
        }
    }

    public void resume() {

    }

    public void setChangeVideoDecodeType(boolean isChange) {
        this.isChangeVideoDecodeType = isChange;
    }

    public AudioConfig getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(AudioConfig format) {
        this.audioFormat = format;
    }

    public void handleDisconnect(int code, String type) {

    }

    public void setDiscardVideoFrameNum(int numVal) {

    }

    public void setOnAudioStreamChangedListener(AudioStreamChangedListener l) {
        this.mOnAudioStreamChangedListener = l;
    }

    public void setOnVideoStreamChangedListener(VideoStreamChangedListener l) {
        this.mOnVideoStreamChangedListener = l;
    }

    public void onCreateWebrtcClient(int failNum) {
    }

    public void onReCreateWebrtcClient() {
    }

    public void onGetWebrtcState() {

    }

    public void onGetWebrtcPlayInfo(String playInfo) {

    }

    public void onWebrtcSdp(String sdp) {

    }


    public void sendWebrtcSdp(String sdp) {
    }

    public void onWebrtcCandidate(String candidateString) {

    }

    public void sendWebrtcCandidate(String webrtcCandidate, int sdpMlineIndex, String sdpMid){
    }

    public void setId(int id){
        this.mId = id;
    }

    /**
     * Called with the source whose audio stream changed; SdkPlayerSoftImpl reacts by posting a
     * message that creates its audio player.
     */
    public interface AudioStreamChangedListener {
        void onAudioStreamChanged(DataSource dataSource);
    }

    /**
     * Takes both level changes and size changes; isHorizontal comes from the caller along with the
     * new width and height.
     */
    public interface VideoStreamChangedListener {
        void onVideoStreamChanged(DataSource dataSource, int level);

        void onVideoStreamSizeChanged(DataSource dataSource, int width, int height, boolean isHorizontal);
    }

    public void setObserver(PlayStateSink clientSink) {

    }

    public int currentControlMode() {
        return -1;
    }

    public int screenSharing(int mode) {
        return -1;
    }

    public int start() {
        return -1;
    }

    public int getId() {
        return -1;
    }

    /**
     * Fills the given decoder buffer with the next audio frame; the base version fills nothing and
     * returns -1.
     */
    public int popAudioFrame(DecoderInputBuffer buffer, int mId2) {
        return -1;

    }

    public void setReconnectable(boolean reconnect) {

    }

    public int getVideoFrameCount() {
        return 0;
    }

    public int getVideoLevel() {
        return -1;
    }

    /**
     * Same contract as popAudioFrame for video frames; the base version returns -1 without
     * touching the buffer.
     */
    public int popVideoFrame(DecoderInputBuffer inBuffer, Integer index) {
        return -1;

    }

    /**
     * Takes per-pointer arrays of ids, x and y positions and times, together with the raw
     * MotionEvent; the base version ignores them.
     */
    public void onTouchEvent(int action, int pointerID, int[] ids, int[] xs, float[] ys, int[] ts, MotionEvent event) {

    }

    public void collectDecodeTime(int decodedTimeCostSize) {

    }

    public void collectVideoRenderer() {

    }

    public void onReconnect(int state, int after) {

    }

    public void setNoOpsTimeOut(long opsTimeOut, long noOpsTimeOut) {
    }

    public int screenCast(int mode) {
        return -1;
    }

    public void stopByChange() {

    }

    public void stop() {

    }

    public int reStart() {
        return -1;
    }

    public void netPause() {

    }

    public void audioPauseOrResume(boolean paused) {

    }

    public void netResume() {

    }

    public void pause() {

    }

    /**
     * SdkPlayerSoftImpl calls this with true right after start(), whatever start() returned.
     */
    public void resetTime(boolean isWarmResume) {

    }
}
