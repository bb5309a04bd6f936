/*
 * Accumulates stream-quality statistics for a session: network delay and packet loss summaries,
 * reconnect counts and times, bucketed counts of network delay, playback and render frame rates,
 * and jank counts. The fields are public and are written directly. The only method, toString,
 * turns them into JSON and derives four stutter ratios from them. SessionReport sets totalPlayTime
 * just before calling toString, so the time-based ratios depend on that call order.
 */
package tracking;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaybackStats {
    public int netWorkDelaySampleCount = 0;
    public long packetLossRateSum;
    public long netWorkDelayNum = 0;
    public int netWorkDelayMaxValue = 0;
    /**
     * Two delay averages are kept. netWorkDelayAverageValue is written as a raw double, and
     * netWorkDelayAverage as text rounded to three decimals.
     */
    public double netWorkDelayAverageValue = 0.000000;
    public double netWorkDelayAverage = 0.000000;
    public long netWorkDelayMinValue = 0;
    public float packetLossRateMaxValue = 0;
    public int packetLossRateMaxCount = 0;
    public float packetLossAverageValue = 0;
    /**
     * This float average is written through the three-decimal format, which first widens it to
     * double. For example, 0.1f becomes 0.10000000149 and prints as 0.1.
     */
    public float packetsLossRateAverage = 0.000000f;
    public float packetLossRateMinValue = 0;
    public int receiveFrameDelayMaxValue = 0;
    public int receiveFrameDelayAverageValue = 0;
    public long receiveFrameDelayNum;
    public long lastReceiveFrameTime = 0;
    /**
     * A null value leaves the qualityChangeInfo key out, because putting null removes the key.
     */
    public StringBuilder qualityChangeInfo = null;
    // Resolution history ("720x1280 -> 1080x1920") and the sum of the sampled loss rates.
    public StringBuilder resolutionInfo = null;
    public float packetLossVariance = 0;
    public int reconnectNum = 0;
    public int reconnectMaxNum = 0;
    /**
     * 8 marks that no minimum has been recorded yet; toString reports that value as 0.
     */
    public int reconnectMinNum = 8;
    public int reconnectAverageNum = 0;
    public long reconnectStartTime = 0;
    public long reconnectMaxTime = 0;
    public long reconnectMinTime = 0;
    public int reconnectMinAverageTime = 0;
    /**
     * The history builders stay null until they are used, and toString includes them only when
     * they are non-null.
     */
    public StringBuilder reconnectHistoryNum = null;
    public StringBuilder reconnectHistoryTime = null;
    public long lastFrameTime = 0;
    /**
     * Set by SessionReport from baseInfo.playTime before toString. A value of 0 makes both
     * time-based stutter ratios 0.
     */
    public long totalPlayTime = 0;
    public int packetLossRateNum = 0;
    public float packetLossSum = 0;
    public int packetLossCount = 0;
    /**
     * Bucket counters: each histogram has a total plus one count for each range named in the
     * fields. toString copies all of them unchanged, so working out bucket shares is left to
     * whoever reads the JSON.
     */
    public long networkDelayTotalCount = 0;
    public long networkDelay30LowCount = 0;
    public long networkDelay30to50Count = 0;
    public long networkDelay50to70Count = 0;
    public long networkDelay70to100Count = 0;
    public long networkDelay100to150Count = 0;
    public long networkDelay150to200Count = 0;
    public long networkDelay200to300Count = 0;
    public long networkDelay300HighCount = 0;
    public long playbackfpsTotalCount = 0;
    public long playbackfps5LowCount = 0;
    public long playbackfps5to10Count = 0;
    public long playbackfps10to15Count = 0;
    public long playbackfps15to20Count = 0;
    public long playbackfps20to25Count = 0;
    public long playbackfps25to30Count = 0;
    public long playbackfps30to60Count = 0;
    public long playbackfps60HighCount = 0;

    /**
     * Render-rate buckets follow the same layout as the playback buckets. They are joined by
     * renderFpsSum, the denominator of the frame-based stutter ratios.
     */
    public long renderFpsTotalCount = 0;
    public long renderFps5LowCount = 0;
    public long renderFps5to10Count = 0;
    public long renderFps10to15Count = 0;
    public long renderFps15to20Count = 0;
    public long renderFps20to25Count = 0;
    public long renderFps25to30Count = 0;
    public long renderFps30to60Count = 0;
    public long renderFps60HighCount = 0;

    /**
     * The average and the variance are written as three-decimal text rather than as numbers.
     */
    public double renderFpsAverage = 0;
    public double renderFpsVariance = 0;
    public double renderFpsSquareSum = 0;
    public float varianceEpsilon = (float) 1e-3;
    /**
     * jankFpsSum and bigJankFpsSum are the numerators of stutter and bigStutter. The time sums
     * below are the numerators of the by-time ratios.
     */
    public long jankFpsSum = 0;
    public long jankTotalCount = 0;
    public long jank5LowCount = 0;
    public long jank5to10Count = 0;
    public long jank10to15Count = 0;
    public long jank15to20Count = 0;
    public long jank20to30Count = 0;
    public long jank30HighCount = 0;
    public long stutterTimeSum = 0;
    public long bigJankFpsSum = 0;
    public long bigJankTotalCount = 0;
    public long bigJank5LowCount = 0;
    public long bigJank5to10Count = 0;
    public long bigJank10to15Count = 0;
    public long bigJank15to20Count = 0;
    public long bigJank20to30Count = 0;
    public long bigJank30HighCount = 0;
    public long bigStutterTimeSum = 0;

    public long renderFpsSum = 0;

    /**
     * 拼装信息成json字符串
     *
     * @return 返回json字符串
     */
    @Override
    public final String toString() {
        JSONObject json = new JSONObject();
        // A JSONException, such as one caused by a NaN or infinite value in a raw double put,
        // skips the rest. Whatever was added before is still returned.
        try {
            DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
            // Prints at most three decimals with a dot separator and drops trailing zeros. For
            // example, 12.34567 prints as 12.346 and 2.5 as 2.5.
            NumberFormat decimalFormat = new DecimalFormat("#.###", otherSymbols);
            json.put("netWorkDelayNum", netWorkDelayNum);
            // The delay and loss maxima and averages go out as plain numbers, without the rounding
            // applied further down.
            json.put("netWorkDelayMaxValue", netWorkDelayMaxValue);
            json.put("netWorkDelayAverageValue", netWorkDelayAverageValue);
            json.put("packetLossRateNum", packetLossRateNum);
            json.put("packetLossRateMaxValue", packetLossRateMaxValue);
            json.put("packetLossAverageValue", packetLossAverageValue);
            json.put("receiveFrameDelayNum", receiveFrameDelayNum);
            json.put("receiveFrameDelayMaxValue", receiveFrameDelayMaxValue);
            json.put("receiveFrameDelayAverageValue", receiveFrameDelayAverageValue);
            json.put("qualityChangeInfo", qualityChangeInfo);
            json.put("reconnectNum", reconnectNum);
            json.put("reconnectMaxNum", reconnectMaxNum);
            json.put("reconnectMinNum", reconnectMinNum == 8 ? 0 : reconnectMinNum);
            json.put("reconnectAverageNum", reconnectAverageNum);
            json.put("reconnectMaxTime", reconnectMaxTime);
            json.put("reconnectMinTime", reconnectMinTime);
            json.put("reconnectMinAverageTime", reconnectMinAverageTime);

            // Calling toString on the builder stores the history as a plain string.
            if (reconnectHistoryNum != null) {
                json.put("reconnectHistoryNum", reconnectHistoryNum.toString());
            }

            if (reconnectHistoryTime != null) {
                json.put("reconnectHistoryTime", reconnectHistoryTime.toString());
            }

            json.put("networkDelayTotalCount", networkDelayTotalCount);
            json.put("networkDelay30LowCount", networkDelay30LowCount);
            json.put("networkDelay30to50Count", networkDelay30to50Count);
            json.put("networkDelay50to70Count", networkDelay50to70Count);
            json.put("networkDelay70to100Count", networkDelay70to100Count);
            json.put("networkDelay100to150Count", networkDelay100to150Count);
            json.put("networkDelay150to200Count", networkDelay150to200Count);
            json.put("networkDelay200to300Count", networkDelay200to300Count);
            json.put("networkDelay300HighCount", networkDelay300HighCount);

            json.put("playbackfpsTotalCount", playbackfpsTotalCount);
            json.put("playbackfps5LowCount", playbackfps5LowCount);
            json.put("playbackfps5to10Count", playbackfps5to10Count);
            json.put("playbackfps10to15Count", playbackfps10to15Count);
            json.put("playbackfps15to20Count", playbackfps15to20Count);
            json.put("playbackfps20to25Count", playbackfps20to25Count);
            json.put("playbackfps25to30Count", playbackfps25to30Count);
            json.put("playbackfps30to60Count", playbackfps30to60Count);
            json.put("playbackfps60HighCount", playbackfps60HighCount);

            json.put("renderFpsSum", renderFpsSum);
            json.put("renderFpsTotalCount", renderFpsTotalCount);
            json.put("renderFps5LowCount", renderFps5LowCount);
            json.put("renderFps5to10Count", renderFps5to10Count);
            json.put("renderFps10to15Count", renderFps10to15Count);
            json.put("renderFps15to20Count", renderFps15to20Count);
            json.put("renderFps20to25Count", renderFps20to25Count);
            json.put("renderFps25to30Count", renderFps25to30Count);
            json.put("renderFps30to60Count", renderFps30to60Count);
            json.put("renderFps60HighCount", renderFps60HighCount);
            // Formatted values are strings in the JSON, so these keys are text while the counters
            // around them are numbers.
            json.put("renderFpsAverage", decimalFormat.format(renderFpsAverage));
            json.put("renderFpsVariance", decimalFormat.format(renderFpsVariance));

            json.put("netWorkDelayAverage", decimalFormat.format(netWorkDelayAverage));
            json.put("packetsLossRateAverage", decimalFormat.format(packetsLossRateAverage));

            // The jank and big-jank buckets are copied as counts; only their sums feed the ratios
            // below.
            json.put("jankFpsSum", jankFpsSum);
            json.put("jankTotalCount", jankTotalCount);
            json.put("jank5LowCount", jank5LowCount);
            json.put("jank5to10Count", jank5to10Count);
            json.put("jank10to15Count", jank10to15Count);
            json.put("jank15to20Count", jank15to20Count);
            json.put("jank20to30Count", jank20to30Count);
            json.put("jank30HighCount", jank30HighCount);

            json.put("bigJankFpsSum", bigJankFpsSum);
            json.put("bigJankTotalCount", bigJankTotalCount);
            json.put("bigJank5LowCount", bigJank5LowCount);
            json.put("bigJank5to10Count", bigJank5to10Count);
            json.put("bigJank10to15Count", bigJank10to15Count);
            json.put("bigJank15to20Count", bigJank15to20Count);
            json.put("bigJank20to30Count", bigJank20to30Count);
            json.put("bigJank30HighCount", bigJank30HighCount);

            // The frame-based ratios are written as text, or as integer 0 when no frames were
            // rendered, so consumers get a string in one case and a number in the other. Example:
            // jankFpsSum 45 over renderFpsSum 3000 gives 0.015.
            if (renderFpsSum > 0) {
                json.put("stutter", decimalFormat.format((double)jankFpsSum / renderFpsSum));
                json.put("bigStutter", decimalFormat.format((double)bigJankFpsSum / renderFpsSum));
            } else {
                json.put("stutter", 0);
                json.put("bigStutter", 0);
            }

            // The time-based ratios follow the same pattern. For example, stutterTimeSum 1200 over
            // totalPlayTime 60000 gives 0.02. A totalPlayTime of 0 writes numeric 0 instead of
            // dividing.
            if (totalPlayTime > 0) {
                String stutter = decimalFormat.format((double)stutterTimeSum / totalPlayTime);
                String bigStutter = decimalFormat.format((double)bigStutterTimeSum / totalPlayTime);
                json.put("stutterByTime", stutter);
                json.put("bigStutterByTime", bigStutter);
            } else {
                json.put("stutterByTime", 0);
                json.put("bigStutterByTime", 0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
