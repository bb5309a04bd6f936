package com.garritor;

import com.smart.webrtc.RTCStatsCollectorCallback;
import com.smart.webrtc.RTCStatsReport;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Hands each stats entry of the connection to the data source as an "RTCStats" message (JSON of
 * the entry's members).
 */
public final class StatsCallback implements RTCStatsCollectorCallback {
    @Override
    public void onStatsDelivered(RTCStatsReport report) {
        WeakReference<WebRtcDataSource> ref = WebRtcClient2.dataSourceRef;
        WebRtcDataSource source = ref != null ? ref.get() : null;
        if (source == null || report == null) {
            return;
        }
        for (Map.Entry<String, Map<String, Object>> entry : report.getStatsMap().entrySet()) {
            source.handleWebrtcMessage("RTCStats", new JSONObject(entry.getValue()).toString());
        }
    }
}
