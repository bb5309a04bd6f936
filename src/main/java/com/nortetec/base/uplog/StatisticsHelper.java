package com.nortetec.base.uplog;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.check265.DecodeH265;
import com.nortetec.base.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the SDK's play statistics and error reports: each event is the LogBean facts plus the
 * event name (or error code and message), posted as JSON to the upload address. Uploads happen
 * only when preLoad allowed them; otherwise events are only logged. Also owns the SDK's log
 * directory and its clean-up.
 */
public final class StatisticsHelper {
    private static final String TAG = "StatisticsHelper";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private static volatile String uploadUrl;
    private static volatile String bgsUploadUrl;
    private static volatile String src;
    private static volatile String sceneType;
    private static volatile boolean allowLogUpload = false;
    private static volatile int logSaveMaxDay = 7;
    private static volatile String sdkTrackingData;

    private StatisticsHelper() {
    }

    public static void setUploadUrl(String url) {
        uploadUrl = url;
    }

    /** The address of the cloud-phone (BGS) statistics, used while a scene type is set. */
    public static void setBgsUploadUrl(String url) {
        bgsUploadUrl = url;
    }

    /** Where statistics go, or null when uploads are off. */
    public static String getUploadUrl() {
        return allowLogUpload ? uploadUrl : null;
    }

    public static void setSrc(String source) {
        src = source;
    }

    public static String getSrc() {
        return src;
    }

    public static void setSceneType(String type) {
        sceneType = type;
    }

    public static void setAllowLogUpload(boolean allow) {
        allowLogUpload = allow;
    }

    public static void setLogSaveMaxDay(int days) {
        logSaveMaxDay = days;
    }

    public static void setSdkTrackingData(String data) {
        sdkTrackingData = data;
    }

    /**
     * The SDK's log directory: the one the app gave, else swplay_log in the app's files; null
     * before the application is known.
     */
    public static String getFilePath() {
        String custom = CommonUtils.getLogPath();
        if (!TextUtils.isEmpty(custom)) {
            return custom;
        }
        Application app = CommonUtils.sApplication;
        if (app == null) {
            return null;
        }
        return new File(app.getFilesDir(), "swplay_log").getAbsolutePath();
    }

    /** Deletes log files older than the kept number of days. */
    public static void removeTimeoutFile() {
        String path = getFilePath();
        if (path == null) {
            return;
        }
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        long limit = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(Math.max(1, logSaveMaxDay));
        for (File f : files) {
            if (f.isFile() && f.lastModified() < limit && !f.delete()) {
                SWLog.g(TAG, "could not delete old log " + f.getName());
            }
        }
    }

    public static void upStatInfo(String event) {
        JSONObject body = LogBean.toJson();
        try {
            body.put("event", event);
            if ("play_control_report".equals(event) && sdkTrackingData != null) {
                body.put("trackingData", sdkTrackingData);
            }
        } catch (JSONException e) {
            return;
        }
        upload(body);
    }

    /** The decoder check result, with the H.265 support it found. */
    public static void upLogH265Info() {
        JSONObject body = LogBean.toJson();
        try {
            body.put("event", "h265Info");
            body.put("decoderInfo", DecodeH265.checkDecoderResultBean.toJson());
        } catch (JSONException e) {
            return;
        }
        upload(body);
    }

    public static void upErrLog(int errCode) {
        upErrLog(errCode, "", 0);
    }

    public static void upErrLog(int errCode, int type) {
        upErrLog(errCode, "", type);
    }

    public static void upErrLog(int errCode, String msg) {
        upErrLog(errCode, msg, 0);
    }

    /** Records the code in LogBean (so the end of play knows) and uploads the error. */
    public static void upErrLog(int errCode, String msg, int type) {
        LogBean.setErrCode(errCode);
        JSONObject body = LogBean.toJson();
        try {
            body.put("event", "ERROR");
            body.put("errCode", errCode);
            body.put("errMsg", msg == null ? "" : msg);
            body.put("errType", type);
        } catch (JSONException e) {
            return;
        }
        upload(body);
    }

    private static void upload(JSONObject body) {
        try {
            body.put("src", src == null ? "" : src);
            body.put("sceneType", sceneType == null ? "" : sceneType);
            String uuid = CommonUtils.getUUID();
            body.put("uuid", uuid == null ? "" : uuid);
            body.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        SWLog.a(TAG, "stat " + body.optString("event"));
        String url = !TextUtils.isEmpty(sceneType) && !TextUtils.isEmpty(bgsUploadUrl) ? bgsUploadUrl : uploadUrl;
        if (!allowLogUpload || TextUtils.isEmpty(url)) {
            return;
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SWLog.g(TAG, "upload failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
