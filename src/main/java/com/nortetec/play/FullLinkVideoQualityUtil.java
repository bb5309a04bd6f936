package com.nortetec.play;

import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.check265.MultiSettingCallback;
import com.nortetec.base.check265.PoolTaskRunnable;
import com.nortetec.base.http.HttpUtils;
import com.nortetec.base.thread.MciThreadPool;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Collects the full-link video quality data (play info, decode and render times) while evaluation
 * data is switched on, and uploads it in batches from the SDK pool, with the session's facts.
 */
public final class FullLinkVideoQualityUtil {
    private static final String TAG = "FullLinkVideoQuality";
    private static final int BATCH = 50;
    private static final int MAX_PENDING = 1000;
    private static final int TIMEOUT_MS = 5000;

    public static volatile boolean sAllowCollectEvaData = false;

    private static final ConcurrentLinkedQueue<String> PENDING = new ConcurrentLinkedQueue<>();
    private static final AtomicBoolean UPLOADING = new AtomicBoolean(false);

    private FullLinkVideoQualityUtil() {
    }

    /** Queues one data item; a full batch starts an upload. Oldest items go when the queue is full. */
    public static void appendData(String data) {
        if (!sAllowCollectEvaData || TextUtils.isEmpty(data)) {
            return;
        }
        PENDING.add(data);
        while (PENDING.size() > MAX_PENDING) {
            PENDING.poll();
        }
        if (PENDING.size() >= BATCH && UPLOADING.compareAndSet(false, true)) {
            MciThreadPool.runInPool(new PoolTaskRunnable(1));
        }
    }

    /** Pool job: sends up to one batch of the queued data. */
    public static void runBackgroundTask() {
        try {
            String url = StatisticsHelper.getUploadUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            JSONArray items = new JSONArray();
            String item;
            while (items.length() < BATCH && (item = PENDING.poll()) != null) {
                items.put(item);
            }
            if (items.length() == 0 || TextUtils.isEmpty(url)) {
                return;
            }
            JSONObject body = LogBean.toJson();
            body.put("event", "evaData");
            body.put("data", items);
            HttpUtils.request(url, body.toString(), TIMEOUT_MS, new MultiSettingCallback(2));
        } catch (JSONException e) {
            SWLog.d(TAG, e);
        } finally {
            UPLOADING.set(false);
        }
    }

    /** The upload's answer; failures are only logged, the data is not sent twice. */
    public static void handleResponse(int code, String response) {
        if (code != 200) {
            SWLog.g(TAG, "evaluation data upload failed: " + code + " " + response);
        }
    }
}
