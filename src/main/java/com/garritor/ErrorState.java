package com.garritor;

/**
 * Where the current stream connection goes and the last errors it met, kept for error reports.
 */
public final class ErrorState {
    public static volatile String userId;
    public static volatile String deviceId;
    public static volatile String clientId;
    public static volatile String instanceNo;
    public static volatile String host;
    public static volatile int port;
    public static volatile String protocolType;
    public static volatile String decoderName;
    public static volatile int errorCode;
    public static volatile int switchErrCode;

    private ErrorState() {
    }
}
