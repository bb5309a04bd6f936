package com.nortetec.play.coresdk;

/**
 * Events of one group control server connection. connType is 0 for a phone's command
 * connection and 1 for its video.
 */
public interface SWManageListener {
    /** Connected to the server; reconnected is true after a lost connection came back. */
    void onServerConnected(SWCoreSDKManage manager, boolean reconnected);

    /** All servers of the list failed, after the retries. */
    void onServerFailed(SWCoreSDKManage manager, int errorCode, String msg);

    /** A phone's connection came up (errorCode 0) or failed. */
    void onDeviceResult(SWCoreSDKManage manager, String padCode, int connType, int errorCode, String msg);

    /** A phone's connection dropped. */
    void onDeviceDisconnected(SWCoreSDKManage manager, String padCode, int connType, int errorCode);

    /** Answer to queryDevices: {"instanceList":[{"instanceCode":..,"state":..}]}. */
    void onQueryResult(SWCoreSDKManage manager, int connType, String json);

    /** A still of a phone's screen. */
    void onDeviceFrame(SWCoreSDKManage manager, String padCode, byte[] image, int format);
}
