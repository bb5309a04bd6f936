/*
 * Drives a control connection over a SocketEventHandler: messages are JSON bodies framed by
 * SdkUtils.encodeIntAndString with an integer tag and go out through sendBytes, which drops them
 * while the socket is not open. connId gates startControl and sendHeartbeat, and proxyEnabled
 * gates sendProxyMessage; neither is given a value here apart from proxyEnabled starting false.
 */
package com.garritor;

import com.smart.base.GroupInstance;
import com.smart.log.SmartLog;
import com.smart.sdk.CtrlConfig;
import com.smart.sdk.InstanceQueryListener;

import java.net.URI;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebSocketClient {

    public final SocketEventHandler socketClient;
    public final List instanceList;
    public final String sessionKey;
    public final URI serverUri;

    public final InstanceQueryListener streamConfig;

    /**
     * 代理
     */
    public boolean proxyEnabled;
    public JSONObject controlMessage;

    /**
     * 连接id
     */
    public String connId;

    public boolean started;

    public ScheduledExecutorService heartbeatScheduler;

    /**
     * One object reused by every sendProxyMessage call; each call overwrites opType and opData.
     */
    public final JSONObject proxyMessage;

    public boolean ready;
    public final CtrlConfig sdkSession;

    /**
     * 构造方法
     *
     * @param sessionKey      会话 key
     * @param serverUri       服务 uri
     * @param sdkSession      实例配置
     * @param instanceList    设备列表
     */
    public WebSocketClient(
            String sessionKey,
            URI serverUri,
            CtrlConfig sdkSession,
            List instanceList
    ) {
        //是否开启控制端代理
        this.proxyEnabled = false;

        this.started = false;

        this.proxyMessage = new JSONObject();

        this.ready = false;

        this.sessionKey = sessionKey;
        this.serverUri = serverUri;

        this.instanceList = instanceList;

        this.sdkSession = sdkSession;
        // sdkSession must be non-null: its stream config is read here, so a null throws before the
        // socket handler is created.
        this.streamConfig = sdkSession.getStreamConfig();

        this.ready = false;
        // The handler is created but not connected; connect() must succeed before anything can be
        // sent.
        this.socketClient = new SocketEventHandler(this, serverUri, 1);
        this.socketClient.setConnectionLostTimeout(0);
    }

    public void connect() {
        // An already open socket is left alone; connect failures are logged, not rethrown.
        if (socketClient != null && !socketClient.isOpen()) {
            try {
                socketClient.connect();
            } catch (Exception e) {
                SmartLog.e("WebSocket", "connect error: " + e.getMessage());
            }
        }
    }

    /**
     * 代理消息
     *
     * @param opType 指令类型
     * @param opData 控制指令内容
     */
    public void sendProxyMessage(int opType, JSONObject opData) {
        //通过控制端代理，将所有控制指令发送到服务端
        if (!proxyEnabled) {
            return;
        }
        try {
            // opData is stored as its JSON text, so it arrives as a string nested inside the
            // tag-1015 message.
            proxyMessage.put("opType", opType);
            proxyMessage.put("opData", opData.toString());
            byte[] byteArray = SdkUtils.encodeIntAndString(1015, proxyMessage.toString());
            sendBytes(byteArray);
            SmartLog.i("WebSocket", "proxyMsg=" + proxyMessage.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据解析
     * <开始控制>指令
     */
    public void startControl() {
        if (null == instanceList || instanceList.isEmpty()) {
            SmartLog.i("WebSocket", "startControl 实例列表为空");
            return;
        }
        byte[] sendBytes = null;
        // Without connId, or if building the JSON fails, sendBytes stays null and the final call
        // sends nothing.
        if (null != connId && instanceList != null && sdkSession != null) {
            // Tag-1005 payload: connId, mainInstanceNo, instanceList entries of uid, sessionId and
            // instanceNo, and streamConf with width and height. Every list element must be a
            // GroupInstance, or the cast throws.
            JSONObject obj = new JSONObject();
            try {
                //连接id
                obj.put("connId", connId);
                //组id
                obj.put("mainInstanceNo", sdkSession.getMainInstanceNo());
                JSONArray listA = new JSONArray();
                for (int i = 0; i < instanceList.size(); i++) {
                    GroupInstance gi = (GroupInstance) instanceList.get(i);
                    JSONObject invData = new JSONObject();
                    invData.put("uid", gi.getUid());
                    invData.put("sessionId", gi.getSessionId());
                    invData.put("instanceNo", gi.getInstanceNo());
                    listA.put(invData);
                }
                obj.put("instanceList", listA);
                // 码流信息（分辨率）
                JSONObject streamInfo = new JSONObject();
                streamInfo.put("width", sdkSession.getWidth());
                streamInfo.put("height", sdkSession.getHeight());
                obj.put("streamConf", streamInfo);
                sendBytes = SdkUtils.encodeIntAndString(1005, obj.toString());
            } catch (JSONException e) {
            }
        }
        sendBytes(sendBytes);
    }

    /**
     * Heartbeat of the control connection, run every 15 s once registration has given a connId:
     * tag 1003 with the connId. The server's 1003 answer needs no handling.
     */
    public void sendHeartbeat() {
        if (connId == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("connId", connId);
            sendBytes(SdkUtils.encodeIntAndString(1003, obj.toString()));
        } catch (JSONException e) {
            SmartLog.e("WebSocket", "heartbeat error: " + e.getMessage());
        }
    }

    /**
     * 发送消息
     *
     * @param byteArray 发送消息字节
     */
    public void sendBytes(byte[] byteArray) {
        // Null or empty input is ignored, and data sent while the socket is closed is dropped
        // rather than queued; send errors are logged.
        if (byteArray == null || byteArray.length == 0) {
            return;
        }
        boolean res = socketClient != null && socketClient.isOpen();
        if (res) {
            try {
                socketClient.send(byteArray);
            } catch (Exception e) {
                SmartLog.e("WebSocket", "send方法异常,sendErr =" + e);
            }
        }
    }

}
