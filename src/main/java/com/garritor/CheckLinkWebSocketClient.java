/*
 * Runs one link check over a WebSocket: the constructor copies the task's credentials and
 * settings, builds a SocketEventHandler in mode 0 with itself as target, and starts connecting.
 * That handler sends the auth request on open, and on a successful auth reply either finishes at
 * once or, with heartbeats on, fills handlerThread, handler and scheduler so a task runs every
 * second. Ping replies write latency and pendingRequests here, and onClose reads closing,
 * lastStatus and listener to pick which callbacks fire. destroy tears down the threads and sets
 * closing before closing the socket.
 */
package com.garritor;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.smart.log.SmartLog;
import com.smart.sdk.checklink.CheckLinkTaskCallback;
import com.smart.sdk.checklink.bean.CheckLinkTask;
import com.smart.sdk.checklink.bean.LinkType;

import java.net.URI;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class CheckLinkWebSocketClient implements Destroyable {

    public final String appId;
    public final String token;
    public final String deviceId;
    public final String userId;
    public final CheckLinkTaskCallback listener;
    public final LinkType linkType = LinkType.WEBSOCKET;
    /**
     * Copied from the task; when false, a successful auth reply calls onFinish instead of starting
     * the one-second schedule.
     */
    public boolean heartbeatEnabled = true;
    public int reconnectCount = 0;
    /**
     * onClose reports a local never-connected close as a failure only while this is 0.
     */
    public int lastStatus = 0;

    public final SocketEventHandler socket; // 包含了认证回应回调
    /**
     * Maps the ping number carried in a heartbeat reply to its one-way delay in ms; a repeated
     * number overwrites the earlier entry. Written from socket callbacks and cleared by destroy.
     */
    public final ConcurrentHashMap<Integer, Float> pendingRequests = new ConcurrentHashMap<>();
    public int sentCount = 0;
    /**
     * Latest one-way delay, truncated from the float stored in pendingRequests.
     */
    public int latency = 0;
    public HandlerThread handlerThread;
    public Handler handler;
    public ScheduledExecutorService scheduler;
    /**
     * Set by destroy just before the socket closes, so onClose skips its callbacks for close codes
     * 1006 and -1.
     */
    public boolean closing = false;

    public CheckLinkWebSocketClient(CheckLinkTask task, CheckLinkTaskCallback listener) {
        this.appId = task.getAppId();
        this.token = task.getToken();
        this.deviceId = task.getDeviceId();
        this.userId =  task.getUserId();
        this.listener = listener;
        this.heartbeatEnabled = task.isHeartbeatEnabled();
        int timeout = task.getTimeout();
        SocketEventHandler wsClient;
        URI uri = task.getUri();
        wsClient  = new SocketEventHandler(this, uri, 0);
        // The task timeout becomes the library's lost-connection check interval, in seconds.
        wsClient.setConnectionLostTimeout(timeout);
        socket = wsClient;
        SocketEventHandler client = this.socket;
        boolean open;
        if (client != null) {
            open = client.isOpen();
        } else {
            open = false;
        }

        if (!open) {
            try {
                // connect() returns once the library's connection thread starts; the auth exchange
                // continues later in onOpen. A thrown error is only logged, so no callback reports
                // it.
                socket.connect();
            } catch (Exception e) {
                SmartLog.e("CheckLinkWebSocket", "connect error: " + e.getMessage());
            }
        }
    }

    public final void send(byte[] data) {
        // Null or empty data, and any data while the socket is not open, is dropped without
        // notice.
        if (data != null && data.length != 0) {
            SocketEventHandler client = this.socket;
            boolean open;
            if (client != null) {
                open = client.isOpen();
            } else {
                open = false;
            }

            boolean connectedFlag = open;
            if (connectedFlag) {
                try {
                    this.socket.send(data);
                } catch (Exception sendErr) {
                    SmartLog.e("CheckLinkWebSocket", "send方法异常,sendErr =" + sendErr);
                }
            }
        }

    }

    /**
     * One heartbeat of a round, numbered by sentCount; the tag 1004 reply records its delay
     * under that number.
     */
    public final void sendPing() {
        // Post-increment gives the first ping number 0, the next 1; the reply's own count field,
        // not sentCount, picks the pendingRequests key.
        send(CodecUtils.buildProbePacket(sentCount++, deviceId, System.currentTimeMillis()));
    }

    @Override
    public final void destroy() {
        // One try covers every step, so an exception stops the rest; a failure in socket.close,
        // for example, leaves pendingRequests uncleared.
        try {
            if (this.handlerThread != null) {
                // quitSafely() 会先处理完已到期的消息再退出，线程退出后不能再次启动
                HandlerThread thread = this.handlerThread;
                thread.quitSafely();
            }

            if (this.handler != null) {
                // 移除所有消息，但不停止线程
                this.handler.removeCallbacksAndMessages(null);
            }

            ExecutorService executor = this.scheduler;
            if (executor != null) {
                // shutdownNow interrupts a running heartbeat task and drops pending runs.
                executor.shutdownNow();
            }

            // 清理引用
            this.handlerThread = null;
            this.handler = null;
            this.scheduler = null;
            // Must precede socket.close so onClose sees it and stays silent.
            this.closing = true;
            this.socket.close();
            pendingRequests.clear();
        } catch (Exception destroyErr) {
            Log.i("CheckLinkWebSocket", "destroy: " + destroyErr.getMessage());
            destroyErr.printStackTrace();
        }
    }

}
