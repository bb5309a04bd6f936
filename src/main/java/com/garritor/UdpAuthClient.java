/*
 * Runs a UDP link check. The constructor reads host, port and credentials from the task, opens a
 * socket with the task's timeout, sends an auth packet built by CodecUtils, and then blocks the
 * calling thread for one reply. A nonzero reply code goes to reportError; a zero code sends host,
 * p2p and token to the listener's onSuccess. Without keepAlive the socket is closed and onFinish
 * follows. With keepAlive a scheduler repeats TaskRunnable(5, this), and the socket stays open
 * until destroy() stops the thread, handler and scheduler and closes it.
 */
package com.garritor;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import app.camera.TaskRunnable;

import com.smart.sdk.checklink.CheckLinkTaskCallback;
import com.smart.sdk.checklink.bean.CheckLinkTask;
import com.smart.sdk.checklink.bean.LinkType;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class UdpAuthClient implements Destroyable {
    public int port;
    public ScheduledExecutorService scheduler;
    public boolean keepAlive = false;
    public String tag;
    public String secret;
    public String linkId;
    public String appId;
    public final LinkType linkType = LinkType.UDP;
    public CheckLinkTaskCallback listener;
    public InetAddress serverAddress;
    public DatagramSocket socket;

    public int retryCount = 0;
    /**
     * WorkerTask mode 0 reads this as its loop bound and stops at 5.
     */
    public int receiveCount = 0;

    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * Delay in milliseconds keyed by the id read from each probe reply. A reply with a repeated id
     * overwrites the older value, and destroy() empties the map.
     */
    public final ConcurrentHashMap<Integer, Float> delays;
    /**
     * Set only after the auth packet has been sent, so a failed send skips the blocking receive.
     */
    public boolean sent;

    /**
     * Number for the next probe. sendProbe reads it and then increases it, so probes go out as 0,
     * 1, 2 and so on.
     */
    public int retries;
    /**
     * Latest delay from WorkerTask, cut to an int, e.g. 40.7 becomes 40.
     */
    public int latency;

    public UdpAuthClient(CheckLinkTask task, CheckLinkTaskCallback callback) {
        this.delays = new ConcurrentHashMap();
        this.sent = false;
        this.retries = 0;
        this.latency = 0;
        try {
            String serverIP = task.getHost();
            this.port = task.getPort();
            this.appId = task.getAppId();
            this.secret = task.getSecret();
            this.tag = task.getTag();
            this.linkId = task.getLinkId();
            this.listener = callback;
            this.keepAlive = task.isKeepAlive();

            this.socket = new DatagramSocket();
            // Must come before the receive: a silent server then ends in a timeout IOException and
            // the error path, while a timeout of 0 waits without limit.
            this.socket.setSoTimeout(task.getTimeout());
            this.serverAddress = InetAddress.getByName(serverIP);

            Log.i("UDPSocket", " serverAddress.getHostAddress() =" + this.serverAddress.getHostAddress());
            // If sending fails, sendAuthPacket has already reported the error and closed the
            // socket, and sent stays false.
            sendAuthPacket();
            if (this.sent) {
                receiveAuthResponse();
            }
        } catch (UnknownHostException | SocketException e) {
            // socket can still be null here when opening it failed, and reportError allows for
            // that.
            reportError(e.getMessage(), 60504004);
        }
    }

    public final void reportError(String message, Integer code) {
        // Errors end the check, so the socket is closed here.
        if (socket != null) {
            socket.close();
        }
        if (listener == null)
            return;
        // A null message is replaced by a fixed default text, and onFinish always follows onError.
        listener.onError(tag, linkId, linkType,
                code,
                message == null ? "认证失败" : message
        );

        listener.onFinish(tag, linkId, linkType);
    }

    public final void receiveAuthResponse() {
        byte[] authResponseBuffer = new byte[1024];
        DatagramPacket responsePacket = new DatagramPacket(authResponseBuffer, authResponseBuffer.length);
        try {
            socket.receive(responsePacket);
            Log.i("UDPSocket", "receiveAuthResponse receive ok: ");
            int dataLength = responsePacket.getLength();
            if (dataLength < 8) {
                // Replies under 8 bytes end the method without any callback and leave the socket
                // open.
                return;
            }
            // The header is two big-endian ints, the default ByteBuffer order; the second is the
            // body length.
            ByteBuffer buffer = ByteBuffer.wrap(responsePacket.getData(), responsePacket.getOffset(), dataLength);
            int dataSize = buffer.getInt();
            int respLength = buffer.getInt();
            // The body must hold at least the 4-byte root offset and fit in what arrived. With 40
            // bytes received, 32 remain, so a length of 33 returns early.
            if (respLength < 4 || respLength > buffer.remaining()) {
                return;
            }
            byte[] respArray = new byte[respLength];
            buffer.get(respArray);
            ByteBuffer resBuffer = ByteBuffer.wrap(respArray);
            GenericTable resopnse = new GenericTable();
            resBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // The body is little-endian; its first int is the root table offset, added to the
            // position (0 for a fresh wrap) to locate the table.
            int resOffset = resBuffer.getInt(resBuffer.position());
            resopnse.init(resOffset + resBuffer.position(), resBuffer);
            int code = resopnse.getIntField();

            Log.i("UDPSocket", "receiveAuthResponse: " + code);

            // 0 means success; any other code takes the error path and returns before the
            // keepAlive setup.
            if (code != 0) {
                Integer errorCode = resopnse.getIntField();

                int field6Offset = resopnse.getFieldOffset(6);
                // A zero field offset means the field is absent, so msg becomes null and
                // reportError substitutes its default text.
                String msg = field6Offset != 0 ? resopnse.getString(field6Offset + resopnse.offset) : null;
                reportError(msg, errorCode);
                return;
            } else {
                if (listener != null) {
                    try {
                        int field10Offset = resopnse.getFieldOffset(10);
                        String host = field10Offset != 0 ? resopnse.getString(field10Offset + resopnse.offset) : null;
                        int field12Offset = resopnse.getFieldOffset(12);
                        String p2p = field12Offset != 0 ? resopnse.getString(field12Offset + resopnse.offset) : null;
                        int field14Offset = resopnse.getFieldOffset(14);
                        String token = field14Offset != 0 ? resopnse.getString(field14Offset + resopnse.offset) : null;

                        listener.onSuccess(tag, linkId, linkType, host, p2p, token);
                    } catch (Exception e) {

                    }
                }
            }

            if (keepAlive) {
                handlerThread = new HandlerThread("CheckLinkUdpSocket");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());

                scheduler = Executors.newSingleThreadScheduledExecutor();
                // Runs first with no delay, then 1000 ms after each run ends. The method returns
                // with the socket open, so destroy() must be called to release it.
                scheduler.scheduleWithFixedDelay(
                        new TaskRunnable(5, this),
                        0,
                        1000L,
                        TimeUnit.MILLISECONDS
                );

                return;
            }


            socket.close();
            if (listener != null) {
                listener.onFinish(tag, linkId, linkType);
            }
        } catch (IOException e) {
            Log.i("UDPSocket", "receiveAuthResponse: " + e.getMessage());
            reportError(e.getMessage(), 60801001);
            e.printStackTrace();
        }
    }

    public final void sendAuthPacket() {
        try {
            byte[] authPacket = CodecUtils.buildCheckLinkPacket(appId, secret);
            DatagramPacket packet = new DatagramPacket(authPacket, authPacket.length, serverAddress, port);
            socket.send(packet);
            sent = true;
            Log.i("UDPSocket", "sendAuthPacket ok");
        } catch (IOException e) {
            reportError(e.getMessage(), 60103165);
        }
    }

    /**
     * One probe of a keep-alive round, numbered by retries; WorkerTask mode 0 reads the replies
     * and records each delay under its number.
     */
    public final void sendProbe() {
        try {
            // Send failures are only logged, with no listener callback.
            byte[] probe = CodecUtils.buildProbePacket(retries++, linkId, System.currentTimeMillis());
            socket.send(new DatagramPacket(probe, probe.length, serverAddress, port));
        } catch (IOException e) {
            Log.i("UDPSocket", "sendProbe: " + e.getMessage());
        }
    }

    @Override
    public final void destroy() {
        try {
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (scheduler != null) {
                scheduler.shutdownNow();
            }
            handlerThread = null;
            handler = null;
            scheduler = null;
            delays.clear();
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            Log.i("UDPSocket", "destroy: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
