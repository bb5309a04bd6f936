/*
 * Manages camera and microphone capture requested by the cloud side: handlerOutput receives a
 * sensor type and an on/off status, builds capture settings from the stored encode parameters plus
 * the request, then either starts capture or asks the callback for the missing Android permission.
 * All state lives in static fields shared by every caller, so setContext, setWindow,
 * setPreviewTextureView and setAVEncodeParams need to run before a request arrives. openCamera and
 * openMic are public and reread the saved settings, so they can be retried once permission is
 * granted. Screen brightness switches to the cloud value while the camera runs and returns to the
 * saved local value when it stops.
 */
package com.nortetec.base.av;

import camera.CameraCache;
import app.camera.VideoConfig;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.TextureView;
import android.view.Window;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.bean.AVResponseBean;
import com.nortetec.base.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import callback.AVCallback;
import avcapture.AVSession;
import avcapture.PlayerState;

import audio.AudioEncoder;
import audio.AudioParamsBean;

/**
 * Every member is static, so there is one capture state per process and no instance data.
 */
public class HandlerAV {
    /**
     * sdk收集音频，传感器id
     */
    public static final int SENSOR_TYPE_AUDIO = 211;
    /**
     * sdk收集相机，传感器ID
     */
    public static final int SENSOR_TYPE_FRONT_VIDEO = 199;
    /**
     * sdk收集相机，传感器ID - 后置摄像头
     */
    public static final int SENSOR_TYPE_BACK_VIDEO = 212;
    /**
     * TAG
     */
    private static final String TAG = "HandlerAV";
    /**
     * Weak references so the helper does not keep a view or context alive; get() may then return
     * null, which openCamera and both setBright methods check.
     */
    private static WeakReference<Context> sContext;
    private static WeakReference<TextureView> sPreviewTextureView;
    /**
     * Base encode settings from setAVEncodeParams; when null, the two bean builders return beans
     * with only their default field values.
     */
    private static AVEncodeParamsBean sAvEncodeParamsBean;
    /**
     * 最大亮度
     */
    private static final float BRIGHT_MAX = 255f;
    /**
     * 最小亮度
     */
    private static final float BRIGHT_MIN = 0.001f;
    /**
     * 保存到本地
     */
    private static boolean sSaveEAV;
    /**
     * -1 means no value yet, and setBright(float) ignores anything not above BRIGHT_MIN, so -1
     * never changes the screen. sLocalBright holds the pre-camera system brightness divided by
     * BRIGHT_MAX, e.g. a system value of 125 becomes about 0.49.
     */
    private static float sLocalBright = -1;
    private static float sCloudBright = -1;
    private static boolean sIsOpenCamera;
    private static boolean sIsOpenAudio;
    /**
     * Defaults to true, so capture is allowed until setHasControlPermission(false) is received.
     */
    private static boolean hasControlPermission = true;
    /**
     * 音频参数
     */
    private static Object sAudioParamsBean;
    /**
     * 相机参数
     */
    private static Object sCamera2ParamsBean;
    /**
     * 回调
     */
    private static Object sCameraIAVCallback;
    /**
     * Callbacks are kept as Object and used only after an instanceof AVCallback check, so any
     * other object makes openMic, openCamera and the permission request do nothing.
     */
    private static Object sMicIAVCallback;
    /**
     * When set, brightness changes go to this window; otherwise setBright(float) falls back to the
     * stored context.
     */
    private static Window sWindow;

    /**
     * 麦克风采集打开
     */
    public static void openMic() {
        // Needs an active audio start from handlerOutput; it is called there when RECORD_AUDIO is
        // already granted and can be called again after the permission request.
        if (sIsOpenAudio && sAudioParamsBean != null) {
            if (sMicIAVCallback instanceof AVCallback) {
                AVCallback callback = (AVCallback) sMicIAVCallback;
                Application context = CommonUtils.sApplication;
                AudioParamsBean params = (AudioParamsBean) sAudioParamsBean;
                if (params != null) {
                    // AVSession.reset() runs before the session fields are assigned, so whatever
                    // it clears is set again below for this audio session.
                    AVSession.reset();
                    AVSession.application = context;
                    AVSession.audioParams = params;
                    AVSession.isSaveAvData = params.isSaveAudioData;
                    AVSession.callback = callback;
                    AVSession.audioEncoder = new AudioEncoder(params);
                    AVSession.audioEncoder.dataListener = AVSession.audioDataListener;
                    AVSession.setAudioState(2);
                    AVSession.audioEncoder.start();
                    AudioEncoder encoder = AVSession.audioEncoder;
                    // If start() left the encoder unstarted, the recorder and codec are set up
                    // here; an exception prints its stack trace and ends openMic with started
                    // still false.
                    if (!encoder.started) {
                        try {
                            encoder.initAudioRecord();
                            encoder.initMediaCodec();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // started becomes true only when both the recorder and the static
                        // MediaCodec exist; otherwise the encoder stays unstarted and no waiter is
                        // notified.
                        if (encoder.audioRecord != null && AudioEncoder.mediaCodec != null) {
                            encoder.started = true;
                            // 唤醒等待中的编码线程
                            synchronized (encoder.lock) {
                                encoder.lock.notifyAll();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 相机采集打开
     */
    public static void openCamera() {
        // Proceeds only when a camera start is active, its settings and callback are stored and
        // the preview view is still reachable; otherwise it returns without any callback.
        if (sIsOpenCamera && sCamera2ParamsBean != null && sCameraIAVCallback != null && sPreviewTextureView != null && sPreviewTextureView.get() != null) {
            if (sCameraIAVCallback instanceof AVCallback) {
                AVCallback callback = (AVCallback) sCameraIAVCallback;
                // Saves the current local brightness and applies the cloud value before the
                // session is configured, so stopping the camera can restore it.
                setBright();
                AVSession.cameraState = 0;
                Application context = CommonUtils.sApplication;
                VideoConfig videoConfig = (VideoConfig) sCamera2ParamsBean;
                TextureView textureView = sPreviewTextureView.get();
                synchronized (AVSession.class) {
                    // While paused (set by pause()), the start is skipped but the saved settings
                    // remain, so a later call after resume or setContext can start capture.
                    if (!PlayerState.paused) {
                        synchronized (AVSession.class) {
                            PlayerState.cameraMode = 2;
                            PlayerState.applyCameraMode(2);
                            List<?> cached = CameraCache.entries;
                            if (cached != null) {
                                cached.clear();
                                CameraCache.entries = null;
                            }
                            AVSession.textureView = textureView;
                            AVSession.videoConfig = videoConfig;
                            AVSession.application = context;
                            AVSession.callback = callback;
                            AVSession.requestInnerPlayer(context, videoConfig, false, textureView);
                        }
                    }
                }
            }
        }
    }

    /**
     * 生成音频参数
     */
    private static Object getAudioParamsBean() {
        // A new bean is built on each call, so the per-request overrides in handlerOutput change
        // only this copy and never sAvEncodeParamsBean.
        AudioParamsBean params = new AudioParamsBean();
        if (sAvEncodeParamsBean != null) {
            params.bitRate = sAvEncodeParamsBean.audioBitrate;
            params.sampleRate = sAvEncodeParamsBean.sampleRate;
            params.channelCount = sAvEncodeParamsBean.channelCount;
            params.isSaveAudioData = sAvEncodeParamsBean.isSaveAudioData;
            params.audioSource = sAvEncodeParamsBean.audioSource;
        }
        return params;
    }

    /**
     * 设置音视频编码参数
     */
    public static void setAVEncodeParams(AVEncodeParamsBean params) {
        sAvEncodeParamsBean = params;
    }

    /**
     * 生成相机参数
     */
    private static Object getCamera2ParamsBean() {
        // Also built fresh per request; handlerOutput then overrides size, facing and the save
        // flag on this copy only.
        VideoConfig params = new VideoConfig();
        if (sAvEncodeParamsBean != null) {
            params.width = sAvEncodeParamsBean.width;
            params.height = sAvEncodeParamsBean.height;
            params.bitrate = sAvEncodeParamsBean.videoBitrate;
            params.fps = sAvEncodeParamsBean.fps;
            params.iFrameInterval = sAvEncodeParamsBean.iFrameInterval;
            params.repeatPreviousFrameAfter = sAvEncodeParamsBean.repeatPreviousFrameAfter;
            params.isSaveVideoData = sAvEncodeParamsBean.isSaveVideoData;
        }
        return params;
    }

    /**
     * 是否SDK收集视频数据
     */
    public static boolean isSdkCollectVideo() {
        return isSdkCollectVideo;
    }

    /**
     * 是否SDK收集音频数据
     */
    public static boolean isSdkCollectAudio() {
        return isSdkCollectAudio;
    }

    /**
     * Both start false, so handlerOutput refuses every camera and audio request until the matching
     * setter enables it.
     */
    private static boolean isSdkCollectVideo;
    private static boolean isSdkCollectAudio;

    /**
     * 设置是否收集视频数据
     */
    public static void setSdkCollectVideo(boolean collectVideo) {
        isSdkCollectVideo = collectVideo;
    }

    /**
     * 设置是否收录音频数据
     */
    public static void setSdkCollectAudio(boolean collectAudio) {
        isSdkCollectAudio = collectAudio;
    }

    /**
     * 设置是否有控制权限，无权限时停止采集
     */
    public static void setHasControlPermission(boolean permission) {
        // Revoking permission calls stop() at once and makes handlerOutput refuse later requests
        // until it is set true again; granting does not restart capture.
        hasControlPermission = permission;
        if (!permission) {
            stop();
        }
    }

    /**
     * 设置安卓上下文
     */
    public static void setContext(Context context) {
        // Also clears PlayerState.paused, so calling this after pause() lets openCamera proceed
        // again.
        sContext = new WeakReference<>(context);
        PlayerState.paused = false;
        PlayerState.mode = 1;
        PlayerState.status = 1;
    }

    /**
     * 保存
     */
    public static void setSaveEncodeAV(boolean save) {
        sSaveEAV = save;
    }

    /**
     * 设置预览View
     */
    public static void setPreviewTextureView(TextureView textureView) {
        sPreviewTextureView = new WeakReference<>(textureView);
    }

    /**
     * Without the preview reference openCamera returns early until setPreviewTextureView is called
     * again.
     */
    public static void releaseView(){
        if(sPreviewTextureView!=null){
            sPreviewTextureView = null;
        }
    }

    /**
     * 处理数据发出
     *
     * @param type 通道类型
     */
    public static boolean handlerOutput(int type, int status, String params, Object callback) {
        // Parses the string with AVResponseBean.parse and delegates; a null parse result makes a
        // start request return false.
        return handlerOutput(type, status, AVResponseBean.parse(params), callback);
    }

    /**
     * @param type     收集数据类型
     * @param status   状态
     */
    public static boolean handlerOutput(int type, int status, AVResponseBean params, Object callback) {
        SWLog.f(TAG, "handlerOutput isSdkCollectVideo: " + isSdkCollectVideo() + ", isSdkCollectAudio: " + isSdkCollectAudio() + ", type: " + type + ", state: " + status + ", hasControlPermission: " + hasControlPermission);

        // Returns true only when the request was handled: collection enabled, permission held, and
        // either a stop or a start with non-null params. For example, type 211 with status 1 while
        // audio collection is off returns false and changes nothing.
        switch (type) {
            case SENSOR_TYPE_FRONT_VIDEO:
            case SENSOR_TYPE_BACK_VIDEO:
                if (!(isSdkCollectVideo() && hasControlPermission)) {
                    break;
                }
                // Status 0 means stop; any other value is treated as a start.
                if (status == 0) {
                    sCamera2ParamsBean = null;
                    sCameraIAVCallback = null;
                    AVSession.cameraState = 0;
                    synchronized (AVSession.class) {
                        AVSession.setActive(false);
                    }
                    // Restores the brightness saved when the camera opened; when none was saved
                    // (-1) the screen is left as it is.
                    setBright(sLocalBright);
                    sIsOpenCamera = false;
                    return true;
                } else {
                    if (params == null) {
                        break;
                    }
                    sCameraIAVCallback = callback;
                    sIsOpenCamera = true;

                    // The request size replaces the configured one only when both sides are
                    // positive: 1280x720 replaces both, while 0x720 keeps the configured width and
                    // height.
                    VideoConfig params2 = (VideoConfig) getCamera2ParamsBean();
                    if (params.getWidth() > 0 && params.getHeight() > 0) {
                        params2.width = params.getWidth();
                        params2.height = params.getHeight();
                    }
                    // Type 199 selects the front camera and 212 the back camera.
                    params2.isFacingFront = type == SENSOR_TYPE_FRONT_VIDEO;
                    // The global save flag can only force saving on; when false, the value from
                    // sAvEncodeParamsBean is kept.
                    if (sSaveEAV) {
                        params2.isSaveVideoData = true;
                    }
                    sCamera2ParamsBean = params2;

                    // Without CAMERA permission the settings stay stored and the callback is asked
                    // to request it; true is returned in both branches.
                    if (CommonUtils.sApplication.checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        if (sCameraIAVCallback instanceof AVCallback) {
                            ((AVCallback) sCameraIAVCallback).onRequestPermission(android.Manifest.permission.CAMERA);
                        }
                    }
                    return true;
                }
            case SENSOR_TYPE_AUDIO:
                if (!(isSdkCollectAudio() && hasControlPermission)) {
                    break;
                }
                // Stopping clears the saved audio settings and callback, so openMic does nothing
                // until a new start request arrives.
                if (status == 0) {
                    sAudioParamsBean = null;
                    sMicIAVCallback = null;
                    AVSession.reset();
                    sIsOpenAudio = false;
                    return true;
                } else {
                    if (params == null) {
                        break;
                    }
                    sIsOpenAudio = true;
                    sMicIAVCallback = callback;

                    AudioParamsBean params2 = (AudioParamsBean) getAudioParamsBean();
                    // A positive sample count from the request replaces the configured sample
                    // rate; bitrate, channels and source still come from the stored encode
                    // settings or bean defaults.
                    if (params.getSamples() > 0) {
                        params2.sampleRate = params.getSamples();
                    }
                    if (sSaveEAV) {
                        params2.isSaveAudioData = true;
                    }
                    sAudioParamsBean = params2;

                    if (CommonUtils.sApplication.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        openMic();
                    } else {
                        if (sMicIAVCallback instanceof AVCallback) {
                            ((AVCallback) sMicIAVCallback).onRequestPermission(android.Manifest.permission.RECORD_AUDIO);
                        }
                    }
                    return true;
                }
            default:
                break;
        }
        return false;
    }

    /**
     * 设置云端亮度
     *
     * @param bright 云端亮度
     */
    public static void setCloudBright(float bright) {
        // The cloud value is applied at once, even when the camera is closed; values at or below
        // BRIGHT_MIN are stored but have no visible effect.
        HandlerAV.sCloudBright = bright;
        setBright(sCloudBright);
    }

    /**
     * 设置亮度
     */
    private static void setBright() {
        // The local brightness is saved only when a usable cloud value exists and the camera is
        // open, so the value restored on camera stop is the one from just before the switch.
        if (sCloudBright > BRIGHT_MIN && sIsOpenCamera) {
            try {
                if (sContext != null && sContext.get() != null) {
                    sLocalBright = getScreenBrightness(sContext.get()) / BRIGHT_MAX;
                }
            } catch (Exception e) {
                SWLog.d("setBright error: ", e);
            }
            setBright(sCloudBright);
        }
    }

    /**
     * 获取当前亮度
     *
     * @param context 上下文
     * @return 当前亮度
     */
    public static float getScreenBrightness(Context context) {
        // Reads the system setting with 125 as the fallback when it is missing; the result is on
        // the system scale, which setBright() divides by BRIGHT_MAX.
        return Settings.System.getFloat(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * 工具方法，设置亮度
     *
     * @param bright 亮度
     */
    private static void setBright(float bright) {
        // Values at or below BRIGHT_MIN, including the -1 placeholder, are ignored; the window
        // takes precedence over the context.
        if (bright > BRIGHT_MIN) {
            if (sWindow != null) {
                CommonUtils.setAppScreenBrightness(sWindow, bright);
            } else {
                try {
                    if (sContext != null && sContext.get() != null) {
                        CommonUtils.setAppScreenBrightness(sContext.get(), bright);
                    }
                } catch (Exception e) {
                    SWLog.d("setBright error: ", e);
                }
            }
        }
    }

    /**
     * 设置窗口
     */
    public static void setWindow(Window activityWindow) {
        sWindow = activityWindow;
    }

    /**
     * 停止
     */
    public static void stop() {
        // Called by setHasControlPermission(false) and release; it leaves the stored settings,
        // callbacks and open flags in place.
        AVSession.cameraState = 0;
        AVSession.reset();
        synchronized (AVSession.class) {
            AVSession.setActive(false);
        }
        AVSession.reset();
    }

    /**
     * 暂停数据
     */
    public static void pause() {
        // Marks the encoder paused and sets PlayerState.paused, which also makes openCamera skip
        // starts until resume or setContext clears the flag.
        AudioEncoder encoder = AVSession.audioEncoder;
        if (encoder != null) {
            encoder.paused = true;
        }
        AVSession.logEvent("pause");
        PlayerState.paused = true;
        AVSession.setActive(true);
    }

    /**
     * 重新开始数据
     */
    public static void resume() {
        // Clears the shared paused flag and unpauses the encoder; it does not reopen the camera by
        // itself.
        AVSession.logEvent("resume");
        PlayerState.paused = false;
        AudioEncoder encoder = AVSession.audioEncoder;
        if (encoder != null) {
            encoder.paused = false;
        }
    }

    /**
     * 释放使用数据
     */
    public static void release() {
        // Calls stop first, then drops session references, context, window, encode settings,
        // callbacks and brightness values, so setContext, setWindow and setAVEncodeParams must be
        // called again; collection flags, control permission, save flag and preview view are kept.
        stop();
        synchronized (AVSession.class) {
            AVSession.reset();
            synchronized (AVSession.class) {
                AVSession.setActive(false);
            }
            List<?> cached = CameraCache.entries;
            if (cached != null) {
                cached.clear();
                CameraCache.entries = null;
            }
            AVSession.callback = null;
            AVSession.application = null;
            AVSession.videoConfig = null;
        }

        sCameraIAVCallback = null;
        sMicIAVCallback = null;
        sAvEncodeParamsBean = null;

        // Reset to -1 so no earlier brightness is restored or applied after release.
        sLocalBright = -1;
        sCloudBright = -1;
        sIsOpenCamera = false;
        sIsOpenAudio = false;

        sContext = null;
        sWindow = null;

        sCamera2ParamsBean = null;
        sAudioParamsBean = null;
    }
}
