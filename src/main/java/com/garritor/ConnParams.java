package com.garritor;

import java.util.List;

/**
 * The current session's connection facts, shared process-wide and copied into every collect
 * report: where it connected, the API and report hosts, ids, times and error codes.
 */
public final class ConnParams {
    public static String apiBaseUrl;
    public static String baseUrl;
    public static String uploadHost;
    public static String statHost;
    public static String connectUrl;
    public static String connectResult;
    public static String requestUrl;
    public static String responseBody;

    public static String userId;
    public static String instanceNo;
    public static String sessionId;
    public static String clientTicket;
    public static String appPackage;
    public static String linkId;
    public static int appId;
    public static int pid;
    public static BusinessType businessType = BusinessType.CLOUD_PHONE;

    public static String sdkType = "ANDROID_SDK";
    public static String sdkVersion1 = "2.2.6";
    public static int sdkVersion2 = 226;
    public static String protocolType;
    public static String controlIp;
    public static int port;
    public static String omxMode;

    public static int errorCode;
    public static int pauseErrCode;

    public static long startPlayTime;
    public static long firstFrameTime;
    public static long endPlayTime;
    public static long stopTime;

    public static UdpNetState wsNetState;
    public static UdpNetState udpNetState;
    public static List<UdpNetState> wsNetStates;
    public static List<UdpNetState> udpNetStates;

    private ConnParams() {
    }
}
