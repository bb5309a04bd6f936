/*
 * Folds playback telemetry into a SessionReport, mostly into the PlaybackStats object that
 * getStats creates on first use and keeps on the report. Stats messages are parsed as JSON and
 * then sorted into histogram buckets, running sums, maxima and averages. Resolution,
 * render-sample, scene and timing calls add history strings and base info on the same report. A
 * static queue and one daemon worker thread are shared by all callers: enqueueTrackingEvent starts
 * the thread on first use and queues report/message pairs, and stopAnalysisThread clears the flag
 * so the next enqueue starts a new thread.
 */
package tracking;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import app.common.AppUtils;
import com.garritor.ChangeRecord;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.check265.PoolTaskRunnable;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TrackingUtils {
    /**
     * Unbounded queue of (SessionReport, String) pairs, so offer never fails for lack of space;
     * entries are added only by enqueueTrackingEvent.
     */
    public static final LinkedBlockingQueue pendingQueue = new LinkedBlockingQueue<>();
    /**
     * Volatile so stopAnalysisThread sees the thread that another caller published inside the
     * class lock.
     */
    public static volatile Thread analysisThread;
    /**
     * True from the first enqueue until stopAnalysisThread; guards the double-checked start so at
     * most one worker is created per start/stop cycle.
     */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Lazily attaches PlaybackStats to the report, so every recorder below works on the same
     * object for one report and never needs its own null check.
     */
    public static PlaybackStats getStats(SessionReport sessionReports) {
        PlaybackStats playbackStats = sessionReports.statistics;
        if (playbackStats == null) {
            playbackStats = new PlaybackStats();
            sessionReports.statistics = playbackStats;
        }
        return playbackStats;
    }

    /**
     * Missing keys leave their value at -1 and each block below runs only for values at or above 0
     * (above 0 for the jank fields), so a partial JSON updates only what it carries; a parse error
     * keeps whatever was read before it.
     */
    public static void recordPlaybackStats(SessionReport sessionReports, String statsJson) {
        if (TextUtils.isEmpty(statsJson) || sessionReports == null) {
            return;
        }
        PlaybackStats stats = getStats(sessionReports);
        int bigJankTime = -1;
        int jankTime = -1;
        int bigJank = -1;
        int jank = -1;
        int renderFps = -1;
        int downRate = -1;
        int videoFps = -1;
        int delay = -1;
        try {
            JSONObject json = new JSONObject(statsJson);
            if (json.has("delayTime")) {
                delay = json.getInt("delayTime");
            } else if (json.has("rtt")) {
                delay = json.getInt("rtt") / 2;
            } else {
                delay = -1;
            }
            if (json.has("videoFps")) {
                videoFps = json.getInt("videoFps");
            } else {
                videoFps = -1;
            }
            if (json.has("downRate")) {
                downRate = json.getInt("downRate");
            } else {
                downRate = -1;
            }
            if (json.has("renderFps")) {
                renderFps = json.getInt("renderFps");
            } else {
                renderFps = -1;
            }
            if (json.has("jank")) {
                jank = json.getInt("jank");
            } else {
                jank = -1;
            }
            if (json.has("bigJank")) {
                bigJank = json.getInt("bigJank");
            } else {
                bigJank = -1;
            }
            if (json.has("jankTime")) {
                jankTime = json.getInt("jankTime");
            } else {
                jankTime = -1;
            }
            if (json.has("bigJankTime")) {
                bigJankTime = json.getInt("bigJankTime");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Delays below netWorkDelaySampleCount are left out of the sum, max and mean here but
        // still fall into the buckets and the overall mean below.
        if (delay >= 0) {
            if (stats.netWorkDelaySampleCount <= delay) {
                // netWorkDelayMinValue works as the running sum of accepted delays; the mean
                // divides it by netWorkDelayNum, for example 40 and 60 give 50.0.
                stats.netWorkDelayMinValue += (long) delay;
                stats.netWorkDelayNum += 1L;
                stats.netWorkDelayMaxValue = Math.max(delay, stats.netWorkDelayMaxValue);
                long delayNum = stats.netWorkDelayNum;
                if (delayNum > 0) {
                    stats.netWorkDelayAverageValue = (double) stats.netWorkDelayMinValue / delayNum;
                }
            }
            stats.networkDelayTotalCount++;
            // Upper bounds are inclusive: a delay of 30 counts as low, 31 falls into the 30 to 50
            // bucket and anything over 300 into the high bucket.
            if (delay <= 30) {
                stats.networkDelay30LowCount++;
            } else if (delay <= 50) {
                stats.networkDelay30to50Count++;
            } else if (delay <= 70) {
                stats.networkDelay50to70Count++;
            } else if (delay <= 100) {
                stats.networkDelay70to100Count++;
            } else if (delay <= 150) {
                stats.networkDelay100to150Count++;
            } else if (delay <= 200) {
                stats.networkDelay150to200Count++;
            } else if (delay <= 300) {
                stats.networkDelay200to300Count++;
            } else {
                stats.networkDelay300HighCount++;
            }
            // packetLossRateSum holds the sum of every non-negative delay, so netWorkDelayAverage
            // is the mean over all samples, with no threshold applied.
            stats.packetLossRateSum += (long) delay;
            stats.netWorkDelayAverage = (double) stats.packetLossRateSum / stats.networkDelayTotalCount;
        }
        if (videoFps >= 0) {
            stats.playbackfpsTotalCount++;
            // Same inclusive bucketing as the delays: 30 fps lands in the 25 to 30 bucket and 61
            // lands in the high one.
            if (videoFps <= 5) {
                stats.playbackfps5LowCount++;
            } else if (videoFps <= 10) {
                stats.playbackfps5to10Count++;
            } else if (videoFps <= 15) {
                stats.playbackfps10to15Count++;
            } else if (videoFps <= 20) {
                stats.playbackfps15to20Count++;
            } else if (videoFps <= 25) {
                stats.playbackfps20to25Count++;
            } else if (videoFps <= 30) {
                stats.playbackfps25to30Count++;
            } else if (videoFps <= 60) {
                stats.playbackfps30to60Count++;
            } else {
                stats.playbackfps60HighCount++;
            }
        }
        if (downRate >= 0) {
            if (sessionReports.baseInfo == null) {
                sessionReports.baseInfo = new PlaybackSessionInfo();
            }
            // downRate values are summed into dataUsageBytes with no scaling, and baseInfo is
            // created first if the report has none.
            sessionReports.baseInfo.dataUsageBytes += (long) downRate;
        }
        if (renderFps >= 0) {
            stats.renderFpsSum += (long) renderFps;
            // The count is raised before the mean update because the running-mean formula divides
            // by the count that includes this sample.
            long renderCount = stats.renderFpsTotalCount + 1;
            stats.renderFpsTotalCount = renderCount;
            if (renderFps <= 5) {
                stats.renderFps5LowCount++;
            } else if (renderFps <= 10) {
                stats.renderFps5to10Count++;
            } else if (renderFps <= 15) {
                stats.renderFps10to15Count++;
            } else if (renderFps <= 20) {
                stats.renderFps15to20Count++;
            } else if (renderFps <= 25) {
                stats.renderFps20to25Count++;
            } else if (renderFps <= 30) {
                stats.renderFps25to30Count++;
            } else if (renderFps <= 60) {
                stats.renderFps30to60Count++;
            } else {
                stats.renderFps60HighCount++;
            }
            // running mean and variance of the render frame rate
            double sample = renderFps;
            // Welford update: with samples 30 then 40, the first call sets the mean to 30 with
            // square sum 0, and the second gives deviation 10, mean 35, square sum 50 and variance
            // 25, the population variance.
            double deviation = sample - stats.renderFpsAverage;
            stats.renderFpsAverage += deviation / renderCount;
            stats.renderFpsSquareSum += deviation * (sample - stats.renderFpsAverage);
            stats.renderFpsVariance = stats.renderFpsSquareSum / renderCount;
        }
        // Zero jank values are skipped, so the totals and buckets count only messages that
        // reported some jank.
        if (jank > 0) {
            stats.jankFpsSum += (long) jank;
            stats.jankTotalCount++;
            if (jank <= 5) {
                stats.jank5LowCount++;
            } else if (jank <= 10) {
                stats.jank5to10Count++;
            } else if (jank <= 15) {
                stats.jank10to15Count++;
            } else if (jank <= 20) {
                stats.jank15to20Count++;
            } else if (jank <= 30) {
                stats.jank20to30Count++;
            } else {
                stats.jank30HighCount++;
            }
        }
        if (bigJank > 0) {
            stats.bigJankFpsSum += (long) bigJank;
            stats.bigJankTotalCount++;
            if (bigJank <= 5) {
                stats.bigJank5LowCount++;
            } else if (bigJank <= 10) {
                stats.bigJank5to10Count++;
            } else if (bigJank <= 15) {
                stats.bigJank10to15Count++;
            } else if (bigJank <= 20) {
                stats.bigJank15to20Count++;
            } else if (bigJank <= 30) {
                stats.bigJank20to30Count++;
            } else {
                stats.bigJank30HighCount++;
            }
        }
        // Stutter durations are summed only when positive; no count or average is kept for them.
        if (jankTime > 0) {
            stats.stutterTimeSum += (long) jankTime;
        }
        if (bigJankTime > 0) {
            stats.bigStutterTimeSum += (long) bigJankTime;
        }
    }

    /**
     * A new "width x height, bitrate, fps" segment is appended only on the first call or after
     * reported was set true, and reported is cleared here, so repeated calls add at most one
     * segment per reset, joined by " -> ".
     */
    public static void recordResolution(SessionReport sessionReports, int width, int height, int bitrate, int fps) {
        boolean isFirst;
        if (sessionReports == null) {
            return;
        }
        PlaybackStats stats = getStats(sessionReports);
        if (stats.resolutionInfo == null) {
            stats.resolutionInfo = new StringBuilder();
            isFirst = true;
        } else {
            isFirst = false;
        }
        if (sessionReports.reported || isFirst) {
            sessionReports.reported = false;
            if (!isFirst) {
                stats.resolutionInfo.append(" -> ");
            }
            StringBuilder sb = stats.resolutionInfo;
            AppUtils.appendAll(sb, width, " x ", height, ", ");
            sb.append(bitrate).append(", ").append(fps);
        }
        // baseInfo always reflects the latest call, even when no history segment was appended.
        if (sessionReports.baseInfo == null) {
            sessionReports.baseInfo = new PlaybackSessionInfo();
        }
        sessionReports.baseInfo.resolution = width + "x" + height;

        sessionReports.baseInfo.fps = fps;
        sessionReports.baseInfo.bitrate = bitrate;
    }

    /**
     * Each key that is present must be positive or the whole message is dropped; a missing key
     * leaves -1, which then fails the final check, so all four keys are required.
     */
    public static void parseResolutionJson(SessionReport sessionReports, String str) {
        int width;
        int height;
        int bitrate;
        int parsedFps;
        int fps = -1;
        if (sessionReports != null && !TextUtils.isEmpty(str)) {
            try {
                JSONObject json = new JSONObject(str);
                if (json.has("width")) {
                    width = json.getInt("width");
                    if (width <= 0) {
                        return;
                    }
                } else {
                    width = -1;
                }
                if (json.has("height")) {
                    height = json.getInt("height");
                    if (height <= 0) {
                        return;
                    }
                } else {
                    height = -1;
                }
                if (json.has("bitrate")) {
                    bitrate = json.getInt("bitrate");
                    if (bitrate <= 0) {
                        return;
                    }
                } else {
                    bitrate = -1;
                }
                if (json.has("fps")) {
                    parsedFps = json.getInt("fps");
                    if (parsedFps <= 0) {
                        return;
                    }
                } else {
                    parsedFps = -1;
                }
                fps = parsedFps;
            } catch (JSONException e) {
                // These assignments keep the locals definitely assigned on the exception path; fps
                // is still -1 there, so recordResolution is never reached after a parse error.
                width = -1;
                height = -1;
                bitrate = -1;
                e.printStackTrace();
            }
            if (width > 0 && height > 0 && bitrate > 0 && fps > 0) {
                recordResolution(sessionReports, width, height, bitrate, fps);
            }
        }
    }

    /**
     * Despite the reconnect field names, this keeps sum, count, max, min, truncated mean and a
     * "->" history for both num and time, with reconnectNum as the shared count: nums 10 and 15
     * give an average of 12.
     */
    public static void recordRenderSample(SessionReport sessionReports, int num, long time) {
        if (sessionReports == null) {
            return;
        }
        PlaybackStats stats = getStats(sessionReports);
        stats.reconnectStartTime += (long) num;
        stats.reconnectNum++;
        stats.reconnectMaxNum = Math.max(num, stats.reconnectMaxNum);
        stats.reconnectMinNum = Math.min(num, stats.reconnectMinNum);
        int sampleCount = stats.reconnectNum;
        if (sampleCount > 0) {
            stats.reconnectAverageNum = (int) (stats.reconnectStartTime / sampleCount);
        }
        StringBuilder sb = stats.reconnectHistoryNum;
        if (sb == null) {
            stats.reconnectHistoryNum = new StringBuilder().append(num);
        } else {
            sb.append("->").append(num);
        }
        // lastFrameTime is the running sum of time and uses the same count as num, because both
        // are recorded in the same call.
        stats.lastFrameTime += time;
        stats.reconnectMaxTime = Math.max(time, stats.reconnectMaxTime);
        stats.reconnectMinTime = Math.min(time, stats.reconnectMinTime);
        int timeSampleCount = stats.reconnectNum;
        if (timeSampleCount > 0) {
            stats.reconnectMinAverageTime = (int) (stats.lastFrameTime / timeSampleCount);
        }
        StringBuilder timeHistory = stats.reconnectHistoryTime;
        if (timeHistory == null) {
            stats.reconnectHistoryTime = new StringBuilder().append(time);
        } else {
            timeHistory.append("->").append(time);
        }
    }

    /**
     * Creates the ChangeRecord on first use, then overwrites the start time and from/to scenes on
     * each call; the history begins with fromScene and later calls pass only the new toScene to
     * concatThree along with the stored history.
     */
    public static void recordSceneTransition(String fromScene, String toScene, PlaybackSessionInfo playbackInfo) {
        if (playbackInfo == null) {
            return;
        }

        ChangeRecord sceneTransition = playbackInfo.decodeChangeInfo;
        if (sceneTransition == null) {
            sceneTransition = new ChangeRecord(1);
            playbackInfo.decodeChangeInfo = sceneTransition;
        }

        sceneTransition.changeStartTime = System.currentTimeMillis();
        sceneTransition.originalType = fromScene;
        sceneTransition.targetType = toScene;
        String sceneTransitionInfo = sceneTransition.historicalInfo;
        String sceneTransitionMsg = TextUtils.isEmpty(sceneTransitionInfo) ?
                AppUtils.concatThree(fromScene, " -> ", toScene) : AppUtils.concatThree(sceneTransition.historicalInfo, " -> ", toScene);
        sceneTransition.historicalInfo = sceneTransitionMsg;
    }

    /**
     * Adds the time since the first frame to playTime: playTime 5000, first frame at 100000 and
     * now 130000 gives 35000. Elapsed realtime is used, so wall-clock changes do not affect it.
     */
    public static void stopMediaTiming(SessionReport sessionReports, PlaybackSessionInfo playbackInfo) {
        if (playbackInfo != null) {
            long firstFrameTimestamp = playbackInfo.firstFrameTimestamp;
            if (firstFrameTimestamp > 0) {
                long totalPlayTime = playbackInfo.playTime + (SystemClock.elapsedRealtime() - firstFrameTimestamp);
                playbackInfo.playTime = totalPlayTime;
                // These three calls pass 0 to the timing fields only after the elapsed time has
                // been added, and only when a first-frame timestamp was set.
                playbackInfo.recordStopTime(0L);
                playbackInfo.recordFirstFrame(0L);
                playbackInfo.updatePlayTime(0L);
            }
        }
        // errorInfo is cleared whether or not playbackInfo is given.
        if (sessionReports != null) {
            sessionReports.errorInfo = null;
        }
    }

    /**
     * Jitter below packetLossRateMaxCount is ignored; accepted values update a sum in
     * lastReceiveFrameTime, a count, a max and an integer mean, for example 5 and 8 give 6.
     */
    public static void recordJitter(SessionReport sessionReports, int jitter) {
        if (sessionReports == null) {
            return;
        }
        PlaybackStats stats = getStats(sessionReports);
        if (stats.packetLossRateMaxCount <= jitter) {
            stats.lastReceiveFrameTime += (long) jitter;
            stats.receiveFrameDelayNum += 1L;
            stats.receiveFrameDelayMaxValue = Math.max(jitter, stats.receiveFrameDelayMaxValue);
            long delayNum = stats.receiveFrameDelayNum;
            if (delayNum > 0) {
                stats.receiveFrameDelayAverageValue = (int) (stats.lastReceiveFrameTime / delayNum);
            }
        }
    }

    public static void recordPacketLoss(SessionReport sessionReports, float packetLoss) {
        if (sessionReports == null) {
            return;
        }
        PlaybackStats stats = getStats(sessionReports);
        // Only losses at or above varianceEpsilon go into the filtered sum, max and average, and
        // each of them is logged.
        if (stats.varianceEpsilon <= packetLoss) {
            SWLog.a("MCI", "handlerPackageLoss packetLoss: " + packetLoss);
            stats.packetLossSum += packetLoss;
            stats.packetLossRateNum++;
            stats.packetLossRateMaxValue = Math.max(packetLoss, stats.packetLossRateMaxValue);
            int lossNum = stats.packetLossRateNum;
            if (lossNum > 0) {
                stats.packetLossAverageValue = stats.packetLossSum / lossNum;
            }
        }
        // Every sample, filtered or not, goes into the unfiltered mean; packetLossVariance holds
        // the plain sum that is divided by packetLossCount.
        stats.packetLossCount++;
        stats.packetLossVariance += packetLoss;
        stats.packetsLossRateAverage = stats.packetLossVariance / stats.packetLossCount;
    }

    /**
     * Synchronized on the class, the same lock the enqueue start block uses, so a stop cannot
     * interleave with a start. The flag is cleared first so a later enqueue starts a new worker.
     */
    public static synchronized void stopAnalysisThread() {
        started.set(false);
        Thread thread = analysisThread;
        if (thread != null) {
            thread.interrupt();
            try {
                // Waits at most two seconds; if the calling thread is interrupted while waiting,
                // its interrupt flag is restored rather than swallowed.
                thread.join(2000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            analysisThread = null;
        }
        SWLog.a("TrackingUtils", "stop analysis thread");
    }

    /**
     * The worker is started even when the message is empty or the report is null; only the
     * queueing itself is skipped for such input.
     */
    public static void enqueueTrackingEvent(SessionReport sessionReports, String str) {
        if (!started.get()) {
            synchronized (TrackingUtils.class) {
                // Checked again under the lock so two threads that both saw false cannot each
                // start a worker.
                if (!started.get()) {
                    started.set(true);
                    SWLog.a("TrackingUtils", "start analysis thread");
                    Thread thread = new Thread(new PoolTaskRunnable(3), "Tracking-Worker");
                    analysisThread = thread;
                    // A daemon thread does not keep the JVM running on its own.
                    thread.setDaemon(true);
                    analysisThread.start();
                }
            }
        }
        if (!TextUtils.isEmpty(str) && sessionReports != null) {
            pendingQueue.offer(new Pair(sessionReports, str));
        }
    }
}
