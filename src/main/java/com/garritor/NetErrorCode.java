package com.garritor;

/**
 * Errors of the stream socket and its handshake, with the codes reported to the app.
 */
public enum NetErrorCode implements IntegerCallback {
    WS_NETWORK_STATE_ERR(60510001, "网络连接异常"),
    WS_NETWORK_STATE_CHANGE_END(60510002, "网络切换后连接结束"),
    WS_NETWORK_STATE_RETRY_ERR(60510003, "网络重连失败"),
    PROTOCOL_AUTH_ERR(60510101, "鉴权失败"),
    PROTOCOL_PLAY_ERR(60510102, "推流请求失败"),
    PROTOCOL_ANSWER_ERR(60510103, "应答失败"),
    PROTOCOL_SDK_TYPE_ERR(60510104, "消息格式错误");

    private final int code;
    private final String msg;

    NetErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
