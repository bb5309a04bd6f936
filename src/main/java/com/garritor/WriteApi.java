package com.garritor;

/**
 * What the data source sends to the stream server. WsSessionDriver implements it over the
 * WebSocket.
 */
public abstract class WriteApi {
    public abstract int connect(String url, String appId, String sessionId, String token, String deviceId,
                                int videoWidth, int videoHeight, int sessionType);

    public abstract int startConnect();

    public abstract int restart();

    public abstract void stop2();

    public abstract void sendPlayType(int flags);

    public abstract void sendCandidate(String candidate, String mid, int mLine);

    public abstract void sendAnswer(String sdp);

    public abstract void sendScreenSize(int width, int height, int quality, int bitrate, int fps);

    public abstract void sendRotation(int angle);

    public abstract void sendScale(int width, int height);

    public abstract void sendClipboard(String content);

    public abstract int sendKeyEvent(int keyCode, boolean pressed);

    public abstract void sendText(String text);

    public abstract void sendMessage(String message, String nickname);

    public abstract int sendMicData(byte[] audioData);
}
