package com.garritor;

/**
 * Latest network quality of the WebRTC stream (rate, delay, loss), kept with the report params.
 */
public final class CameraState {
    private CameraState() {
    }

    public static void updateNetInfo(String netInfo) {
        if (netInfo != null && !netInfo.isEmpty()) {
            ReportParams.put("netInfo", netInfo);
        }
    }

    /** lossPercent 0..100 of video packets. */
    public static void updatePacketLossRate(ReportData data, float lossPercent) {
        ReportParams.put("packetLossRate", String.valueOf(lossPercent));
    }
}
