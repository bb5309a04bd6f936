package com.smart.log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Timestamps of one connection's stages (load, init, start, PaaS query, signalling, ICE, first
 * frame), in milliseconds. The static setters record into the shared instance; getTimeCost gives
 * the stages and the time each took since the one before it, as JSON for the first-frame report.
 */
public final class LogTrace {
    private static final LogTrace INSTANCE = new LogTrace();

    private final Map<String, Long> marks = new LinkedHashMap<>();

    private LogTrace() {
    }

    public static LogTrace getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        marks.clear();
    }

    private synchronized void mark(String name, long time) {
        marks.put(name, time);
    }

    /**
     * {"stages":{"loadBegin":t,...},"cost":{"loadEnd":ms since loadBegin,...},"total":ms}
     */
    public synchronized String getTimeCost() {
        JSONObject root = new JSONObject();
        JSONObject stages = new JSONObject();
        JSONObject cost = new JSONObject();
        try {
            long first = -1, prev = -1, last = -1;
            for (Map.Entry<String, Long> e : marks.entrySet()) {
                long t = e.getValue();
                stages.put(e.getKey(), t);
                if (prev >= 0) {
                    cost.put(e.getKey(), t - prev);
                }
                if (first < 0) first = t;
                prev = t;
                last = t;
            }
            root.put("stages", stages);
            root.put("cost", cost);
            root.put("total", first >= 0 ? last - first : 0);
        } catch (JSONException ignored) {
        }
        return root.toString();
    }

    public static void markLoadBegin(long t) { INSTANCE.mark("loadBegin", t); }
    public static void markLoadEnd(long t) { INSTANCE.mark("loadEnd", t); }
    public static void markInitBegin(long t) { INSTANCE.mark("initBegin", t); }
    public static void markInitEnd(long t) { INSTANCE.mark("initEnd", t); }
    public static void markStartBegin(long t) { INSTANCE.mark("startBegin", t); }
    public static void markPaasRequest(long t) { INSTANCE.mark("paasRequest", t); }
    public static void markPaasResponse(long t) { INSTANCE.mark("paasResponse", t); }
    public static void markChangeInstance(long t) { INSTANCE.mark("changeInstance", t); }
    public static void markFirstFrame(long t) { INSTANCE.mark("firstFrame", t); }
    public static void logConnectBegin(long t) { INSTANCE.mark("connectBegin", t); }
    public static void logPlayRequest(long t) { INSTANCE.mark("playRequest", t); }
    public static void logPlayResponse(long t) { INSTANCE.mark("playResponse", t); }
    public static void logOfferSend(long t) { INSTANCE.mark("offerSend", t); }
    public static void logOfferResponse(long t) { INSTANCE.mark("offerResponse", t); }
    public static void logSdpReceived(long t) { INSTANCE.mark("sdpReceived", t); }
    public static void logCandidateReceived(long t) { INSTANCE.mark("candidateReceived", t); }
    public static void logAnswerResponse(long t) { INSTANCE.mark("answerResponse", t); }
    public static void setCreateClientTime(long t) { INSTANCE.mark("createClient", t); }
    public static void setAuthSendTime(long t) { INSTANCE.mark("authSend", t); }
    public static void setAuthResultTime(long t) { INSTANCE.mark("authResult", t); }
    public static void setPlaySendTime(long t) { INSTANCE.mark("playSend", t); }
    public static void setIceConnectedTime(long t) { INSTANCE.mark("iceConnected", t); }
}
