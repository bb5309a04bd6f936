/*
 * Sets up and runs log and metric reporting. init queues work on one single-thread executor, so
 * its tasks run one at a time in the order queued. It either reuses same-day access keys from
 * SharedPreferences or fetches fresh ones through AuthInfoTask. reportMetrics copies connection
 * state from ConnParams into the shared CollectRequest singleton and hands a clone to sendReport,
 * which posts it on a new thread and stores the server's reportEnabledMode. verifyUploadConfig
 * fetches upload settings with signed headers and writes them, XORed and hex-encoded, to a
 * timestamped file that decodeHexXor can turn back into text; uploadLogFile sends a given file and
 * then deletes or renames it.
 */
package com.garritor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.common.AppUtils;

import com.smart.log.LogFileWriter;
import com.smart.log.LogTrace;
import com.smart.log.SmartLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class LogUploadHelper {

    /**
     * Application context kept by init; cacheAuthInfo and clearAuthCache do nothing while it is
     * null.
     */
    public static Context appContext;

    /**
     * Pattern for log file name prefixes in verifyUploadConfig; millisecond precision keeps names
     * made within the same second apart.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
    /**
     * Set by verifyUploadConfig only when the encoded config file is actually written there.
     */
    public static String logDir;
    /**
     * Set by verifyUploadConfig as soon as a config id and upload config arrive, even if no file
     * is then written.
     */
    public static String logFileName;
    /**
     * One worker thread, so ReportTask always runs before the auth or stream task that init queues
     * after it.
     */
    public static final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();

    public static String accessKeyId, accessSecret;
    /**
     * Default endpoint; init on its uncached path and reportMetrics replace it with
     * ConnParams.apiBaseUrl when that is non-empty.
     */
    public static String baseUrl = "https://stat.cloudlog.example";
    /**
     * Assigned only on init's cached-credentials path.
     */
    public static String instanceNo;
    /**
     * Receives reportEnabledMode from each successful sendReport response.
     */
    public static QosConfig logCollector = new QosConfig();
    public static String localHost = "127.0.0.1";

    /**
     * The context is stored before the cache lookup, and ReportTask is queued first on both paths.
     * Cached keys count only if stored today (yyyy-MM-dd, device local time) and both AK and AS
     * are non-empty; then the method queues StreamWorker and returns early, before baseUrl is
     * taken from ConnParams. Otherwise AuthInfoTask is queued to obtain keys.
     */
    public static void init(Context context, String instanceNo, String channel, boolean bExtraLog) {
        appContext = context.getApplicationContext();
        String baseUrlByApi = ConnParams.apiBaseUrl;

        ioExecutor.execute(new ReportTask(0));

        if (appContext != null) {
            SharedPreferences spf = appContext.getSharedPreferences("LOG_AUTH_INFO", Context.MODE_PRIVATE);
            if (spf != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String nowDate = dateFormat.format(new Date());
                String lastDate = spf.getString("TIME", "");
                String ak = spf.getString("AK", "");
                String as = spf.getString("AS", "");
                // A cache written by cacheAuthInfo on an earlier day fails the date match here,
                // forcing a fresh AuthInfoTask even with both keys present.
                if (nowDate.equals(lastDate) && !"".equals(ak) && !"".equals(as)) {
                    accessKeyId = ak;
                    accessSecret = as;
                    SmartLog.i("LogUploadHelper", "read log auth info from cache");
                    // LogUploadTask2 is queued ahead of StreamWorker only when bExtraLog is set;
                    // on the uncached path bExtraLog is passed on to AuthInfoTask instead.
                    if (bExtraLog) ioExecutor.execute(new LogUploadTask2(1, instanceNo, channel));
                    LogUploadHelper.instanceNo = instanceNo;
                    ioExecutor.execute(new StreamWorker(instanceNo, 0));
                    return;
                }
            }
        }

        if (baseUrlByApi != null && !baseUrlByApi.isEmpty()) {
            baseUrl = baseUrlByApi;
        }

        ioExecutor.execute(new AuthInfoTask(instanceNo, channel, bExtraLog));
    }


    /**
     * Deletes the file only when a response arrives that does not start with "Error:"; a null or
     * error response leaves it in place, and an IOException renames it with a -WAIT marker.
     */
    public static void uploadLogFile(LogFiles.UploadConfig uploadConfig, File waitUploadFile) {

        Log.d("LogUploadHelper", "send log file");
        String uploadUrl = uploadConfig.getUrl();
        String uploadMethod = uploadConfig.getMethod();

        HashMap<String, String> headers = new HashMap<>();
        LogFiles.UploadHeader[] uploadHeaders = uploadConfig.getHeaders();
        // Headers with the same key collapse in the HashMap, the later one in the array winning.
        if (uploadHeaders != null && uploadHeaders.length > 0) {
            for (int i = 0; i < uploadHeaders.length; i++) {
                LogFiles.UploadHeader head = uploadHeaders[i];
                headers.put(head.getKey(), head.getValue());
            }
        }

        // A missing or empty URL or method aborts without touching the file.
        if (uploadUrl == null || uploadMethod == null || uploadUrl.isEmpty() || uploadMethod.isEmpty()) {
            return;
        }

        try {
            // The method is upper-cased, so a configured "put" is sent as "PUT".
            String resp = HttpClient.uploadFile(uploadMethod.toUpperCase(), uploadUrl, waitUploadFile, headers);
            if (resp != null && !resp.startsWith("Error:")) {
                Log.i("LogUploadHelper", "Log file delete!");
                waitUploadFile.delete();
            }
            Log.i("LogUploadHelper", "Log file processed " + resp);
        } catch (IOException e) {
            Log.e("LogUploadHelper", "Log file processing failed", e);
            if (waitUploadFile.exists() && waitUploadFile.isFile()) {
                String parentPath = waitUploadFile.getParent();
                String oldName = waitUploadFile.getName();
                // Splits at the last dot: "x.tar.gz" gives stem "x.tar" and extension ".gz"; a
                // name without a dot keeps an empty extension.
                int idx = oldName.lastIndexOf('.');
                String nameStem = (idx == -1) ? oldName : oldName.substring(0, idx);
                String ext = (idx == -1) ? "" : oldName.substring(idx);
                String newName = AppUtils.concatThree(nameStem, "-WAIT", ext);

                File target = new File(parentPath, newName);

                // If the first -WAIT name is taken, numbered names are tried from 1 upward: stem
                // "a" with extension ".log" gives "a-WAIT-1.log", then "a-WAIT-2.log".
                int counter = 1;
                while (target.exists()) {
                    newName = nameStem + "-WAIT-" + counter + ext;
                    target = new File(parentPath, newName);
                    counter++;
                }

                waitUploadFile.renameTo(target);
            }
        }

    }


    /**
     * Stores the keys with today's date so init accepts them only for the rest of the same day;
     * each value goes through its own asynchronous apply().
     */
    public static void cacheAuthInfo(String ak, String as) {
        if (appContext != null) {
            SharedPreferences spf = appContext.getSharedPreferences("LOG_AUTH_INFO", Context.MODE_PRIVATE);
            if (spf != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String nowDate = dateFormat.format(new Date());
                spf.edit().putString("TIME", nowDate).apply();
                spf.edit().putString("AK", ak).apply();
                spf.edit().putString("AS", as).apply();
                SmartLog.i("LogUploadHelper", "Cache log auth info");
            }
        }
    }

    public static Boolean reportEnabled = false;
    public static Boolean errorFlag = false;

    /**
     * metricType must be non-null, since a switch on a null String throws NullPointerException; a
     * value other than the three listed leaves the singleton's previous metric type in place.
     * Every call writes into the shared CollectRequest singleton, so fields not set here, such as
     * timeCost outside FIRST_FRAME, keep whatever an earlier call left.
     */
    public static void reportMetrics(String metricType, CollectType collectType) {

        String baseUrlByApi = ConnParams.apiBaseUrl;
        if (baseUrlByApi != null && !baseUrlByApi.isEmpty()) {
            baseUrl = baseUrlByApi;
        }

        CollectRequest.getInstance().setUserId(ConnParams.userId + "");
        switch (metricType) {
            case "ERROR_INFO":
            case "APP_ERROR":
                CollectRequest.getInstance().setMetricType(MetricType.ERROR_INFO);
                break;
            case "STAT_INFO":
                CollectRequest.getInstance().setMetricType(MetricType.STAT_INFO);
                break;
        }
        CollectRequest.getInstance().setCollectTime(System.currentTimeMillis());
        CollectRequest.getInstance().setCollectType(collectType);

        if (collectType == CollectType.FIRST_FRAME) {
            CollectRequest.getInstance().getData().setTimeCost(LogTrace.getInstance().getTimeCost());
        }
        CollectRequest.getInstance().getData().setEndPlayTime(ConnParams.endPlayTime);
        CollectRequest.getInstance().getData().setSdkType(ConnParams.sdkType);
        CollectRequest.getInstance().getData().setInstanceNo(ConnParams.instanceNo);
        CollectRequest.getInstance().getData().setClientTicket(ConnParams.clientTicket);
        CollectRequest.getInstance().getData().setAppId((long) ConnParams.appId);
        CollectRequest.getInstance().getData().setAppPackage(ConnParams.appPackage);
        CollectRequest.getInstance().getData().setSessionId(ConnParams.sessionId);
        CollectRequest.getInstance().getData().setProtocolType(ConnParams.protocolType);
        CollectRequest.getInstance().getData().setControlIp(ConnParams.controlIp);
        CollectRequest.getInstance().getData().setPort(ConnParams.port + "");
        CollectRequest.getInstance().getData().setErrorCode(ConnParams.errorCode + "");
        CollectRequest.getInstance().getData().setPauseErrCode(ConnParams.pauseErrCode + "");
        CollectRequest.getInstance().getData().setOmxMode(ConnParams.omxMode);
        CollectRequest.getInstance().getData().setSdkVersion1(ConnParams.sdkVersion1);
        CollectRequest.getInstance().getData().setSdkVersion2(ConnParams.sdkVersion2 + "");
        CollectRequest.getInstance().getData().setStartPlayTime(ConnParams.startPlayTime);
        CollectRequest.getInstance().getData().setFirstFrameTime(ConnParams.firstFrameTime);
        CollectRequest.getInstance().getData().setEndPlayTime(ConnParams.endPlayTime);
        CollectRequest.getInstance().setBusinessType(ConnParams.businessType);
        CollectRequest.getInstance().getData().setRequestUrl(ConnParams.requestUrl);
        CollectRequest.getInstance().getData().setResponseBody(ConnParams.responseBody);

        CollectRequest.getInstance().getOsInfo().setNetwork(DeviceUtils.getNetworkType());
        String simOperatorName = DeviceUtils.getSimOperatorName(AppContext.application);
        OsInfo osInfo = CollectRequest.getInstance().getOsInfo();
        String sdkConfig;
        // Reads params under its own monitor so code synchronizing on the same object cannot
        // change it mid-toString.
        synchronized (ReportParams.params) {
            sdkConfig = ReportParams.params.toString();
        }
        osInfo.setSdkConfig(sdkConfig);
        CollectRequest.getInstance().getOsInfo().setOperator(new String(simOperatorName.getBytes(), StandardCharsets.UTF_8));

        // The clone returned by clone(), not the singleton itself, is what sendReport and its
        // thread receive.
        sendReport(CollectRequest.getInstance().clone());
    }

    /**
     * errorFlag only ever becomes true here, never false. Each call that passes the key check
     * starts a fresh thread; a non-zero result code is logged, while code 0 parses the body and
     * stores reportEnabledMode, a missing key raising a JSONException that the catch logs.
     */
    public static void sendReport(CollectRequest collectRequest) {
        if (collectRequest != null && (collectRequest.getCollectType() == CollectType.CONNECT_ERROR || collectRequest.getCollectType() == CollectType.API_ERROR || collectRequest.getCollectType() == CollectType.PLAY_ERROR || collectRequest.getCollectType() == CollectType.SDK_ERROR || collectRequest.getCollectType() == CollectType.IMG_DOWNLOAD_ERROR || CollectRequest.getInstance().getData().getReconnectCount() > 0)) {
            errorFlag = true;
        }
        if (collectRequest != null && collectRequest.getMetricType() == MetricType.ERROR_INFO) {
            errorFlag = true;
        }

        // The report is skipped only when DeviceUtils.isNotEmpty is false for both the key id and
        // the secret.
        if (!DeviceUtils.isNotEmpty(LogUploadHelper.accessKeyId) && !DeviceUtils.isNotEmpty(LogUploadHelper.accessSecret)) {
            SmartLog.e("LogUploadHelper", "The request for obtaining log authentication information is abnormal，Because the AK and AS is empty, So cancel the data report");
        } else {
            new Thread(() -> {
                try {
                    HttpResult httpResult2 = HttpUtil.newInstance().reportFailInfo(collectRequest);
                    SmartLog.i("LogUploadHelper", "取流日志上报返回信息: \n" + httpResult2.getResult());
                    if (httpResult2.getCode() != 0) {
                        SmartLog.e("LogUploadHelper", "取流日志上报失败，retCode=" + httpResult2.getCode());
                    } else {
                        JSONObject response = new JSONObject(httpResult2.getResult());
                        logCollector.setReportEnabledMode(response.getInt("reportEnabledMode"));
                    }
                } catch (Exception e) {
                    SmartLog.e("LogUploadHelper", "取流日志上报失败catch，e=" + e);
                }
            }).start();
        }
    }

    /**
     * Runs the request synchronously on the calling thread. uploadCanConfig starts as code -1 with
     * a failure message and is overwritten field by field from the response; upload settings are
     * parsed only when the response's own code is 0 and it has data. Any exception while parsing
     * or writing is printed and ends processing, leaving earlier effects such as logReportConfigId
     * on the CollectRequest singleton in place.
     */
    public static void verifyUploadConfig(String instanceNo, String schemeDir) {

        Log.d("LogUploadHelper", "Verify the uploaded file api");

        LogFiles uploadCanConfig = new LogFiles();
        uploadCanConfig.setCode(-1);
        uploadCanConfig.setMsg("上传日志文件认证初始化失败");

        String bodyStringJson = null;
        JSONObject cloudBodyMap = new JSONObject();
        try {
            cloudBodyMap.put("sdkType", "ANDROID_SDK");
            cloudBodyMap.put("instanceNo", instanceNo);
            bodyStringJson = cloudBodyMap.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Body built by hand with the same two fields, used if JSONObject.put throws.
            bodyStringJson = "{\"sdkType\":\"ANDROID_SDK\",\"instanceNo\":\"" + instanceNo + "\"}";
        }

        // Headers are derived from the exact body string sent below, the stored key pair and the
        // current time in milliseconds.
        HashMap<String, String> headers = HttpClient.buildSignedHeaders(bodyStringJson, accessKeyId, accessSecret, String.valueOf(System.currentTimeMillis()));

        HttpResult httpResult = HttpClient.request(new StringBuilder().append(baseUrl).append("/stat/system/log-report-config").toString(), "POST", headers, bodyStringJson);
        if (httpResult.getCode() == 0) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.getResult());
                if (jsonObject.has("msg")) {
                    uploadCanConfig.setMsg(jsonObject.getString("msg"));
                }
                if (jsonObject.has("times")) {
                    uploadCanConfig.setTimes(jsonObject.getLong("times"));
                }

                if (jsonObject.has("code")) {
                    uploadCanConfig.setCode(jsonObject.getInt("code"));
                }

                if (uploadCanConfig.getCode() == 0 && jsonObject.has("data")) {
                    LogFiles.ConfigData cfgData = new LogFiles.ConfigData();
                    JSONObject payload = jsonObject.getJSONObject("data");
                    String cfgId = null;
                    if (payload.has("logReportConfigId")) {
                        String cfgId2 = payload.getString("logReportConfigId");
                        CollectRequest.getInstance().setLogReportConfigId(cfgId2);
                        cfgId = cfgId2;
                        cfgData.setLogReportConfigId(cfgId2);
                    }

                    if (payload.has("uploadConfig")) {
                        JSONObject uploadConfigObj = payload.getJSONObject("uploadConfig");
                        // The file is written only with a config id present, a non-null schemeDir
                        // and both strings non-empty.
                        if(cfgId != null) {
                            String stamp = timestampFormat.format(new Date());
                            // Every "INS-" is removed from instanceNo: "INS-42" gives
                            // "<stamp>-42.log", with the stamp from timestampFormat.
                            String newName = stamp + "-" + instanceNo.replace("INS-", "") + ".log";
                            logFileName = newName;
                            if (schemeDir != null && !cfgId.isEmpty() && !schemeDir.isEmpty()) {
                                logDir = schemeDir;
                                File logFile = new File(schemeDir, newName);
                                logFile.createNewFile();
                                // Each byte is XORed with 0x5A and printed as two upper-case hex
                                // digits; %02X on a negative byte adds 256, so every byte takes
                                // exactly two characters. The leading '{' (0x7B) becomes 0x21,
                                // written "21".
                                byte[] bytes = uploadConfigObj.toString().getBytes();
                                for (int i = 0; i < bytes.length; i++) {
                                    bytes[i] ^= 0x5A;
                                }

                                StringBuilder hexString = new StringBuilder();
                                for (byte b : bytes) {
                                    hexString.append(String.format("%02X", b));
                                }
                                LogFileWriter.write(logFile, hexString.toString());
                            }
                        }

                        LogFiles.UploadConfig upCfg = new LogFiles.UploadConfig();
                        if (uploadConfigObj.has("url")) {
                            upCfg.setUrl(uploadConfigObj.getString("url"));
                        }
                        if (uploadConfigObj.has("method")) {
                            upCfg.setMethod(uploadConfigObj.getString("method"));
                        }
                        if (uploadConfigObj.has("headers")) {
                            JSONArray headersObj = uploadConfigObj.getJSONArray("headers");
                            // Array length matches the JSON array, one header per element in the
                            // same order.
                            LogFiles.UploadHeader[] headArray = new LogFiles.UploadHeader[headersObj.length()];
                            for (int i = 0; i < headersObj.length(); i++) {
                                JSONObject hdrObj = headersObj.getJSONObject(i);
                                if (hdrObj != null) {
                                    LogFiles.UploadHeader h = new LogFiles.UploadHeader();
                                    if (hdrObj.has("key")) {
                                        h.setKey(hdrObj.getString("key"));
                                    }
                                    if (hdrObj.has("value")) {
                                        h.setValue(hdrObj.getString("value"));
                                    }
                                    headArray[i] = h;
                                }
                            }
                            upCfg.setHeaders(headArray);
                        }
                        cfgData.setUploadConfig(upCfg);
                    }

                    uploadCanConfig.setData(cfgData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SmartLog.w("LogUploadHelper", "log writer does not start");
        }

    }

    /**
     * Reverses the encoding in verifyUploadConfig: each pair of hex digits becomes one byte, which
     * is XORed with 0x5A. Input must have even length, otherwise charAt(i + 1) throws; "21" turns
     * back into 0x7B, '{'. The bytes are read with the platform default charset.
     */
    public static String decodeHexXor(String enc) {
        int len = enc.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int hi = Character.digit(enc.charAt(i), 16) << 4;
            int lo = Character.digit(enc.charAt(i + 1), 16);
            bytes[i / 2] = (byte) (hi + lo);
        }
        for (int j = 0; j < bytes.length; j++) {
            bytes[j] ^= 0x5A;
        }
        return new String(bytes);
    }

    /**
     * Blanking TIME is enough to make init's same-day check fail, so the next init fetches new
     * keys.
     */
    public static void clearAuthCache() {
        if (appContext != null) {
            SharedPreferences spf = appContext.getSharedPreferences("LOG_AUTH_INFO", Context.MODE_PRIVATE);
            if (spf != null) {
                SmartLog.i("LogUploadHelper", "clean log auth info from cache");
                spf.edit().putString("TIME", "").apply();
                spf.edit().putString("AK", "").apply();
                spf.edit().putString("AS", "as").apply();
            }
        }
    }
}
