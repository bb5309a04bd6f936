// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// the connection's stats: one map of members per stats entry ("inbound-rtp", "candidate-pair").
package com.smart.webrtc;

import java.util.LinkedHashMap;
import java.util.Map;

public class RTCStatsReport {
    private final long timestampUs;
    private final Map<String, Map<String, Object>> statsMap;

    public RTCStatsReport(long timestampUs, Map<String, Map<String, Object>> statsMap) {
        this.timestampUs = timestampUs;
        this.statsMap = new LinkedHashMap<>(statsMap);
    }

    public long getTimestampUs() {
        return timestampUs;
    }

    public Map<String, Map<String, Object>> getStatsMap() {
        return statsMap;
    }
}
