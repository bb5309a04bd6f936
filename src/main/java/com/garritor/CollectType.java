/*
 * Enumerates the kinds of collected events, from SDK, API, connection, playback and image download
 * errors to playback milestones and network state.
 */
package com.garritor;

/**
 * 采集类型
 */
public enum CollectType {

    /**
     * sdk 错误信息
     */
    SDK_ERROR,

    /**
     * 开始播放
     */
    START_PLAY,

    /**
     * 播放首帧
     */
    FIRST_FRAME,

    /**
     * 重连
     */
    RECONNECT,

    /**
     * 播放结束
     */
    END_PLAY,

    /**
     * 接口错误
     */
    API_ERROR,

    /**
     * 连接错误
     */
    CONNECT_ERROR,

    /**
     * 播放错误
     */
    PLAY_ERROR,

    /**
     * 图片URL下载错误
     */
    IMG_DOWNLOAD_ERROR,

    /**
     * 网络状态
     */
    NET_STATE;

    /**
     * Compares name with each constant's toString, which here is the declared name; no match gives
     * null, and a null name throws NullPointerException.
     */
    public static CollectType getCollectType(String name) {
        for (CollectType collectType : CollectType.values()) {
            if (name.equals(collectType.toString())) {
                return collectType;
            }
        }
        return null;
    }
}
