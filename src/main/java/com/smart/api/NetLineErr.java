package com.smart.api;

/**
 * Why a line switch was refused, as reported through SdkCallback.onNetworkChangeError.
 */
public enum NetLineErr {
    CONF_NOT_CHANGE(1001, "线路未变化"),
    NOT_EXIST_ERR(1002, "线路不存在"),
    CONF_ERR(1003, "线路配置错误"),
    IS_STOP(1004, "未连接，无法切换线路");

    private final int code;
    private final String msg;

    NetLineErr(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
