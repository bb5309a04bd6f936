/*
 * Base listener that a client subclasses to receive cloud-phone session events. Most methods are
 * empty hooks, so a subclass overrides only the events it needs. A few hooks forward to a shorter
 * overload: reconnect, video-size and sensor callbacks pass their values on, and the Base64
 * transparent-message hook decodes before forwarding. The screenshot hook that takes a URL records
 * it, downloads the file on a new thread through HttpUtils, and hands the bytes to the byte[]
 * screenshot overload. Failures on that path are reported through StatisticsHelper under code
 * 20011.
 */
package com.nortetec.base;

import android.util.Base64;

import com.nortetec.base.http.HttpUtils;
import com.nortetec.base.http.IHttp;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;

import java.util.List;

/**
 * Being abstract, the class may leave methods of the two SWPlayer listener interfaces to
 * subclasses; the overrides provided here are onScreenRotation, onVideoSizeChanged and
 * onRenderedFirstFrame taking an SWPlayer.
 */
public abstract class SWDataSourceListener implements SWPlayer.OnVideoSizeChangedListener,
        SWPlayer.OnPlayerErrorListener {
    private static final String TAG = "SWDataSourceListener";

    /**
     * These two values are the ones documented for onStreamingProtocol; no other protocol codes
     * are defined in this class.
     */
    public static final int STREAMING_PROTOCOL_TCP = 1;//tcp 传输协议
    public static final int STREAMING_PROTOCOL_WEBRTC = 2;//webrtc 传输协议

    /**
     * sdk与服务器连不上(可能sdk断网，也可能服务器断网)
     */
    public void onDisconnected(int retryTimes) {

    }

    /**
     * sdk与服务器正常连接回调
     */
    public void onConnected() {

    }


    /**
     * @param message 文本消息
     */
    public void onCloudNotify(int type, String message) {

    }

    /**
     * @param message 文本消息
     */
    public void onCloudAppNotification(String message) {

    }

    /**
     * 脚本notify
     *
     * @param message 文本消息
     */
    public void onScriptRunNotify(int type, String message) {

    }

    /**
     * 服务器断开回调
     *
     * @param errorCode 断开类型
     */
    public void onDisconnected(boolean error_reconnect, int errorCode, String msg) {
    }

    /**
     * 服务器断开回调
     *
     * @param errorCode 断开类型
     */
    public void onDisconnected(boolean error_reconnect, int errorCode) {
    }

    /**
     * 正在重连回调
     */
    public void onReconnecting(int retryTimes) {

    }


    /**
     * 正在重连回调
     */
    public void onReconnecting(int retryTimes,int maxTimes) {
        // The default drops maxTimes and forwards to the one-argument overload, so a subclass that
        // overrides only onReconnecting(int) is still called through this entry point.
        onReconnecting(retryTimes);
    }

    /**
     * 输入相机状态改变回调
     *
     * @param isOpened true为开启相机；false为关闭相机
     */
    public void onCameraOpen(boolean isOpened) {

    }

    /**
     * 返回屏幕亮度调节值
     *
     * @param brightness 亮度值
     */
    public void onOutputBright(float brightness) {

    }

    /**
     * 权限授权请求
     *
     * @param permission 请求权限
     */
    public void onRequestPermission(String permission) {

    }


    /**
     * 视频屏幕转向
     *
     * @param degree 角度
     */
    public void onScreenRotation(int degree) {

    }

    /**
     * 云手机横竖屏变化回调
     */
    @Override
    public void onScreenRotation(SWPlayer mediaPlayer, int degree) {
    }

    /**
     * 云手机视频分辨率变化回调
     *
     * @param w 视频宽
     * @param h 视频高
     */
    public void onVideoSizeChanged(int w, int h) {

    }

    /**
     * 视频大小变化回调
     */
    @Override
    public void onVideoSizeChanged(SWPlayer mediaPlayer, int width, int height) {
        // Bridges the player interface callback to the player-less overload, so overriding
        // onVideoSizeChanged(int, int) is enough; the SWPlayer instance is not passed on.
        onVideoSizeChanged(width, height);
    }


    /**
     * @param typeCode 电话状态码
     */
    public void onTelphoneCall(String typeCode) {

    }

    /**
     * 协议类型回调
     *
     * @param type {@link #STREAMING_PROTOCOL_TCP},{@link #STREAMING_PROTOCOL_WEBRTC}
     */
    public void onStreamingProtocol(int type) {

    }

    /**
     * 返回支持加密类型
     */
    public void onSupportMsgEncryptTypes(List<Integer> secCodes) {

    }

    /**
     * 将 Base64 消息解码后转交字节数组版本
     */
    @Deprecated
    public void onTransparentMsg(int secCode, int majorFunId, int minorFunId, String base64Msg, String textMsg) {
        try {
            // Decodes the message and hands it to the byte[] overload. A malformed Base64 string
            // makes decode throw; the catch then reports it through onTransparentMsgFail and the
            // byte[] overload is not called.
            onTransparentMsg(secCode, majorFunId, minorFunId, Base64.decode(base64Msg, Base64.DEFAULT), textMsg);
        } catch (Exception e) {
            // Receives the original Base64 text instead of decoded bytes, because decoding is the
            // step that failed.
            onTransparentMsgFail(secCode, base64Msg, textMsg);
        }
    }

    /**
     * Empty by default; the Base64 overload above calls it with the decoded payload.
     */
    @Deprecated
    public void onTransparentMsg(int secCode, int majorFunId, int minorFunId, byte[] bytesMsg, String textMsg) {

    }

    /**
     * 透传消息解析失败
     */
    public void onTransparentMsgFail(int secCode, String base64Msg, String textMsg) {

    }

    /**
     * 透传消息回调
     */
    public void onTransparentMsg(int secCode, String base64Msg, String textMsg) {

    }

    /**
     * 超时消息
     */
    public void onTimeOut(int reqId, long timeNano) {

    }

    /**
     * 云手机playInfo信息
     */
    public void onPlayInfo(String info) {

    }

    /**
     * 视频渲染首帧回调
     */
    @Override
    public void onRenderedFirstFrame(SWPlayer mediaPlayer, int render_start_time, int render_first_time) {

    }


    /**
     * 截图返回
     */
    public void onGameScreenshots(String fileUrl, byte[] fileBytes) {

    }

    /**
     * 截图地址返回，下载后以字节数据回调
     */
    public void onGameScreenshots(String fileUrl, String fileName, int fileLen, int controlType) {
        // The URL is stored on the log bean before the download starts, so it is recorded even
        // when the download later fails.
        LogBean.setImgUrl(fileUrl);
        // Copies into final locals for use inside the anonymous classes; fileLen and controlType
        // are captured directly because they are never reassigned.
        final String fileUrl0 = fileUrl;
        final String fileName0 = fileName;
        final SWDataSourceListener listener = this;
        //网络继承，不影响主线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The download runs on this new thread and nothing here switches back to the main
                // thread, so subclasses should not assume the byte[] overload runs on the UI
                // thread.
                HttpUtils.download(fileUrl0, fileName0, fileLen, new IHttp() {
                    @Override
                    public void onGameScreenshotsFail(String msg) {
                        // A failed download is reported with code 20011 and the controlType given
                        // to the outer method, and the byte[] overload is not called.
                        StatisticsHelper.upErrLog(20011, msg,controlType);
                    }

                    @Override
                    public void onGameScreenshots(String fileUrl, byte[] fileBytes) {
                        try {
                            // A null or empty payload is dropped without any report, unlike a
                            // download failure.
                            if (fileBytes != null && fileBytes.length > 0 && listener != null)
                                listener.onGameScreenshots(fileUrl, fileBytes);
                        } catch (Exception e) {
                            // Exceptions thrown by a subclass override are caught and reported
                            // under the same code 20011, so they do not escape the download
                            // thread.
                            StatisticsHelper.upErrLog(20011, e.getMessage(),controlType);
                        }
                    }
                });

            }
        }).start();

    }

    public void onGameVideo(String s, String s1, int i1) {
    }

    /**
     * 同步服务器，获取服务器是否成功。
     */
    public void onCopyToRemoteRes(int success) {
    }

    /**
     * 同步服务器是服务端返回
     *
     * @param data 同步来自云端内容
     */
    public void onCopyFromRemote(String data) {
    }

    /**
     * 遥感输入按键回调
     */
    public void onSensorInput(int sensorType, int value, String msg) {
        // Drops msg and forwards to the two-argument overload, so overriding only that one still
        // receives events arriving here.
        onSensorInput(sensorType, value);
    }

    /**
     * 遥感输入按键回调
     */
    public void onSensorInput(int sensorType, int value) {
    }

    /**
     * 真机控制回调
     */
    public void onControlVideo(final int controlType, final int controlMsg) {

    }

    /**
     * 真机剩余控制时间
     */
    public void onControlTime(final int minute) {

    }

    /**
     * 真机控制或预览状态下实时用户数
     */
    public void onControlUserCount(final int userCount) {

    }


    /**
     * 权限请求相关
     */
    public void onControlQueryAuthReq(int queryType) {

    }

    /**
     * 权限状态改变回调
     */
    public void onControlAuthChangeNotify(int authType) {

    }

    public void onScreenSharing(boolean isCollectVideo, boolean isCollectAudio) {

    }

    /**
     * 云端窗口激活回调
     */
    public void onCloudAppEvent(int type, int active) {

    }


    /**
     * 键盘类型回调
     */
    public void onKeyboardType(int keyboard) {

    }

    /**
     * 编辑模式激活
     */
    public void onRemoteEditModeActive(int active) {

    }

    /**
     * 键盘输出状态通知
     */
    public void onRemoteKeyboardActive(int active) {

    }

    public void onDecodeVideoType(int type) {

    }

    /**
     * 导航栏回调
     */
    public void onNavBarState(int status) {

    }

    /**
     * 手机感应器权限变化回调
     */
    public void onSensorControlPermissionChanged(int controlType, boolean granted) {

    }

    /**
     * 感应器控制结果回调
     */
    public void onSensorControlResult(int controlType, int result) {

    }

}
