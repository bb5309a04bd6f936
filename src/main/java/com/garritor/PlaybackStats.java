/*
 * Collects video playback and network statistics in public mutable fields and turns a subset of
 * them into JSON strings. updateRtt stores a round-trip time and derives netDelay and its
 * timestamp, and setEvaDelayTime stores a delay. toString and toJsonWithDecodeTimes write the same
 * keys, the latter adding two decode timings. Both compute packet loss from packetsLost and
 * packetsReceived and clamp a negative byteCount to zero in the field itself, so serializing also
 * changes state.
 */
package com.garritor;

import android.util.Log;

import com.smart.webrtc.AndroidVideoDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cloudgame update video stats
 */
public final class PlaybackStats {
    /**
     * Reported as bitrate = byteCount * 8 / 1000 in int arithmetic; for example 250000 gives 2000
     * and 1499 truncates to 11.
     */
    public int byteCount;
    public int delayTime;
    public long lastDelayTime;
    public double jitterBufferDelay = 0.0;

    public int netDelay;


    //Stats data
    public long packetsLost;
    public long packetsReceived;
    public long packetsExpected;
    public int width;
    public int height;
    public int fps;
    public long frameDroppedCnt;
    public long frameRenderedCnt;
    public long startTime;
    public int droppedFrames;

    public long decodedFrames;
    // Counters of the WebRTC stats samples: the last cumulative values and the rates derived
    // from them between two samples.
    public long lastPacketsReceived;
    public long lastPacketsLost;
    public long lastBytesReceived;
    public long recvBytes;
    public int bitRate;
    public long upRate;
    public long decodeTime;
    public int frameWidth;
    public int frameHeight;
    public int rtt;

    /** Round trip in ms; the one-way network delay is half of it. */
    public final void updateRtt(int rttMs) {
        rtt = rttMs;
        // Integer division truncates, so an rtt of 45 ms gives a netDelay of 22.
        netDelay = rttMs / 2;
        // Wall-clock milliseconds of this sample, serialized as lastDelayTime.
        lastDelayTime = System.currentTimeMillis();
    }

    public final String toJsonWithDecodeTimes(double frameDecodeTime, double frameDecodeDelay) {
        JSONObject json = new JSONObject();
        try {
            double packetLoss = 0;
            // With no packets received the rate stays 0 instead of dividing by zero.
            if (packetsReceived != 0) {
                //The packet loss rate is rounded to two decimal places, for example 0.01
                BigDecimal packetslostBD = BigDecimal.valueOf(packetsLost);
                BigDecimal packetsreceivedBD = BigDecimal.valueOf(packetsReceived);
                // Loss is measured against received packets: 3 lost and 200 received gives 0.015,
                // which HALF_UP rounds to 0.02.
                packetLoss = packetslostBD.divide(packetsreceivedBD, 2, RoundingMode.HALF_UP).doubleValue();
            }
            json.put("packetLossRate", packetLoss);
            json.put("packetsLost", packetsLost);
            json.put("width", width);
            json.put("height", height);
            // The clamp is written back to the field, so a negative count stays 0 after
            // serializing.
            byteCount = byteCount < 0 ? 0 : byteCount;
            json.put("bitrate", byteCount * 8 / 1000);
            json.put("fps", fps);
            json.put("netDelay", netDelay);
            json.put("lastDelayTime", lastDelayTime);
            json.put("jitterBufferDelay", jitterBufferDelay);
            // renderedFrameRate repeats fps rather than using a separate counter.
            json.put("renderedFrameRate", fps);
            json.put("frameDecodeTime", frameDecodeTime);
            json.put("frameDecodeDelay", frameDecodeDelay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public final String toString() {
        JSONObject json = new JSONObject();
        try {
            double packetLoss = 0;
            if (packetsReceived != 0) {
                //The packet loss rate is rounded to two decimal places, for example 0.01
                BigDecimal packetslostBD = BigDecimal.valueOf(packetsLost);
                BigDecimal packetsreceivedBD = BigDecimal.valueOf(packetsReceived);
                packetLoss = packetslostBD.divide(packetsreceivedBD, 2, RoundingMode.HALF_UP).doubleValue();
            }
            json.put("packetLossRate", packetLoss);
            json.put("packetsLost", packetsLost);
            json.put("width", width);
            json.put("height", height);
            byteCount = byteCount < 0 ? 0 : byteCount;
            json.put("bitrate", byteCount * 8 / 1000);
            json.put("fps", fps);
            json.put("netDelay", netDelay);
            json.put("lastDelayTime", lastDelayTime);
            json.put("jitterBufferDelay", jitterBufferDelay);
            json.put("renderedFrameRate", fps);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    public final void setEvaDelayTime(int time) {
        if (AndroidVideoDecoder.sAllowPrintEvaLog){
            // Only the log shows half the value; the field below keeps the full time.
            Log.d("PerformanceBean", "evaData delayTime = " + time / 2);
        }
        delayTime = time;
    }
}
