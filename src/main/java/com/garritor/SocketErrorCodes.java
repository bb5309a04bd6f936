/*
 * Table from WebSocket close codes, plus three negative local codes, to SDK error codes with
 * Chinese messages, filled once by the static initializer; getSocketErr looks codes up and
 * SocketError holds one immutable entry.
 */
package com.garritor;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 推流返回的错误
 *
 */
public class SocketErrorCodes implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Raw map with Integer keys from autoboxed ints and SocketError values; it is public and
     * mutable, and callers cast what they get.
     */
    public static final HashMap errors = new HashMap();

    static {
        // Local codes count down from 60501098: -1 gives 60501098, -2 gives 60501097, -3 gives
        // 60501096.
        errors.put(-1, new SocketErrorCodes.SocketError(60501098, -1, "推流服务未连接"));
        errors.put(-2, new SocketErrorCodes.SocketError(60501097, -2, "推流连接关闭时出现了错"));
        errors.put(-3, new SocketErrorCodes.SocketError(60501096, -3, "推流连接被刷新并关闭"));
        // 正常断开
        errors.put(1000, new SocketErrorCodes.SocketError(60501000, 1000, "推流连接正常关闭"));
        // Close codes map to 60501000 plus the code minus 1000, e.g. 1011 gives 60501011; 1004 has
        // no entry.
        errors.put(1001, new SocketErrorCodes.SocketError(60501001, 1001, "即将停止使用或断开网络连接"));
        errors.put(1002, new SocketErrorCodes.SocketError(60501002, 1002, "服务器错误导致连接断开"));
        errors.put(1003, new SocketErrorCodes.SocketError(60501003, 1003, "接收到了无法接受的数据类型而关闭连接"));
        errors.put(1005, new SocketErrorCodes.SocketError(60501005, 1005, "没有收到状态码（由对方发送了一个空的关闭帧）"));
        errors.put(1006, new SocketErrorCodes.SocketError(60501006, 1006, "连接被异常关闭，没有发送关闭帧"));
        errors.put(1007, new SocketErrorCodes.SocketError(60501007, 1007, "接收到的消息数据不符合消息类型的要求导致关闭连接"));
        errors.put(1008, new SocketErrorCodes.SocketError(60501008, 1008, "违反了策略而被关闭"));
        errors.put(1009, new SocketErrorCodes.SocketError(60501009, 1009, "缓冲区过大而被关闭"));
        errors.put(1010, new SocketErrorCodes.SocketError(60501010, 1010, "客户端终止连接"));
        errors.put(1011, new SocketErrorCodes.SocketError(60501011, 1011, "务器遇到意外情况，无法完成请求"));
        errors.put(1012, new SocketErrorCodes.SocketError(60501012, 1012, "服务正在重启"));
        errors.put(1013, new SocketErrorCodes.SocketError(60501013, 1013, "服务过载"));
        errors.put(1014, new SocketErrorCodes.SocketError(60501014, 1014, "服务端错误"));
        errors.put(1015, new SocketErrorCodes.SocketError(60501015, 1015, "连接被关闭，TLS握手失败"));
        // 未知异常
        errors.put(1099, new SocketErrorCodes.SocketError(60501099, 1099, "websocket未知异常"));
    }

    /**
     * An absent code, e.g. 1004 or 0, falls back to the 1099 entry, so null comes back only if
     * that entry was removed from the public map.
     */
    public static SocketError getSocketErr(final int socketCode) {
        SocketError socketError = (SocketError) errors.get(socketCode);
        if (errors.get(socketCode) == null) {
            socketError = (SocketError) errors.get(1099);
        }
        return socketError;
    }

    public static class SocketError implements Serializable {

        private static final long serialVersionUID = 1L;
        private int socketCode;
        private int sdkCode;
        private String errMsg;

        /**
         * Arguments come sdkCode first, then socketCode, opposite to the field order; the entries
         * above follow this order.
         */
        public SocketError(int sdkCode, int socketCode, String errMsg) {
            this.socketCode = socketCode;
            this.errMsg = errMsg;
            this.sdkCode = sdkCode;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public int getSdkCode() {
            return sdkCode;
        }

        public int getSocketCode() {
            return socketCode;
        }
    }
}
