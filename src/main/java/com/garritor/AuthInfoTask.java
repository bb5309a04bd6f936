package com.garritor;

import com.smart.log.SmartLog;

import org.json.JSONObject;

/**
 * Fetches the day's log credentials (AK/AS) for an instance from the stat service, caches them,
 * then queues the upload-config check (with bExtraLog) and the stream settings fetch.
 */
public final class AuthInfoTask implements Runnable {
    private final String instanceNo;
    private final String channel;
    private final boolean extraLog;

    public AuthInfoTask(String instanceNo, String channel, boolean extraLog) {
        this.instanceNo = instanceNo;
        this.channel = channel;
        this.extraLog = extraLog;
    }

    @Override
    public void run() {
        try {
            JSONObject body = new JSONObject();
            body.put("sdkType", "ANDROID_SDK");
            body.put("instanceNo", instanceNo);
            HttpResult result = HttpClient.request(AppContext.joinPath(LogUploadHelper.baseUrl, "/stat/system/log-auth-info"),
                    "POST", null, body.toString());
            if (result.getCode() != 0) {
                SmartLog.e("LogUploadHelper", "log auth request failed, code=" + result.getCode());
                return;
            }
            JSONObject json = new JSONObject(result.getResult());
            if (json.optInt("code", -1) != 0 || !json.has("data")) {
                SmartLog.e("LogUploadHelper", "log auth answer: " + json.optString("msg"));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            String ak = data.optString("accessKeyId", "");
            String as = data.optString("accessSecret", "");
            if (ak.isEmpty() || as.isEmpty()) {
                return;
            }
            LogUploadHelper.accessKeyId = ak;
            LogUploadHelper.accessSecret = as;
            LogUploadHelper.cacheAuthInfo(ak, as);
            LogUploadHelper.instanceNo = instanceNo;
            if (extraLog) {
                LogUploadHelper.ioExecutor.execute(new LogUploadTask2(1, instanceNo, channel));
            }
            LogUploadHelper.ioExecutor.execute(new StreamWorker(instanceNo, 0));
        } catch (Exception e) {
            SmartLog.e("LogUploadHelper", "log auth failed: " + e);
        }
    }
}
