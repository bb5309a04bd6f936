package com.smart.socket;

import com.garritor.FrameFlags;
import com.smart.log.SmartLog;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The stream socket: one WebSocket (OkHttp) to the stream server. Binary frames go to
 * Callback.onBinaryMessage, text frames to onServiceMessage; opening and closing are reported
 * through onConnection and onSocketClose. Close code 60501000 marks a close asked for by the SDK.
 */
public class WSClient {
    public static final int CLOSE_BY_CLIENT = 60501000;
    private static final OkHttpClient BASE = new OkHttpClient.Builder()
            .pingInterval(15, TimeUnit.SECONDS)
            .build();

    /** Socket events. */
    public interface Callback {
        /** The socket opened; the session authenticates now. */
        void sendAuth(FrameFlags handshake);

        void onBinaryMessage(ByteBuffer stream);

        void onServiceMessage(String text);

        void onSocketClose(int code, String message, boolean initiatedByRemote);

        void onConnection(boolean isConnecting);
    }

    private final URI uri;
    private final Callback callback;
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    private volatile boolean released;
    private volatile WebSocket closedByClient;

    public WSClient(URI uri, Callback callback) {
        this.uri = uri;
        this.callback = callback;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Starts connecting; the outcome arrives through the callback. */
    public void Connect() {
        open(null);
    }

    /** Connects and waits up to timeoutMs; true when the socket opened in time. */
    public boolean Connect(int timeoutMs) {
        CountDownLatch latch = new CountDownLatch(1);
        open(latch);
        try {
            latch.await(Math.max(1, timeoutMs), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return connected;
    }

    private void open(final CountDownLatch opened) {
        if (released) {
            if (opened != null) opened.countDown();
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(uri.toString()).build();
        } catch (IllegalArgumentException e) {
            SmartLog.e("WSClient", "bad url " + uri + ": " + e.getMessage());
            if (opened != null) opened.countDown();
            if (callback != null) callback.onSocketClose(60510001, String.valueOf(e.getMessage()), false);
            return;
        }
        webSocket = BASE.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                if (released) {
                    ws.close(1000, "released");
                    return;
                }
                connected = true;
                if (opened != null) opened.countDown();
                if (callback != null) {
                    callback.onConnection(true);
                    callback.sendAuth(new FrameFlags(response.code(), response.message()));
                }
            }

            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                if (!released && callback != null) callback.onBinaryMessage(bytes.asByteBuffer());
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                if (!released && callback != null) callback.onServiceMessage(text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                boolean was = connected;
                connected = false;
                if (opened != null) opened.countDown();
                if (released) return;
                if (was && callback != null) callback.onConnection(false);
                boolean byClient = ws == closedByClient;
                if (callback != null) callback.onSocketClose(byClient ? CLOSE_BY_CLIENT : code, reason, !byClient);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                connected = false;
                if (opened != null) opened.countDown();
                if (released) return;
                SmartLog.e("WSClient", "socket failure: " + t);
                if (callback != null) {
                    callback.onConnection(false);
                    callback.onSocketClose(60510001, String.valueOf(t.getMessage()), true);
                }
            }
        });
    }

    /** Sends one binary frame; false when the socket is not open. */
    public boolean Send(byte[] data) {
        WebSocket ws = webSocket;
        if (ws == null || !connected || data == null) {
            return false;
        }
        return ws.send(ByteString.of(data));
    }

    /** Closes the socket; the callback still hears the close. */
    public void Close() {
        WebSocket ws = webSocket;
        if (ws != null) {
            closedByClient = ws;
            ws.close(1000, "close");
        }
    }

    /** Closes the socket and stops all further callbacks. */
    public void Release() {
        released = true;
        connected = false;
        WebSocket ws = webSocket;
        webSocket = null;
        if (ws != null) {
            ws.close(1000, "release");
        }
    }
}
