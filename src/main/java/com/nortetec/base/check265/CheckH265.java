/*
 * Decides whether the device should use H.265 in two ways: a local decode probe queued on the
 * thread pool, and a server lookup keyed by the device model whose answer is cached in shared
 * preferences. getH265SupportInfo always queues the probe first. It then skips the network call if
 * the last saved request time is younger than sRecheckRequestTimeout. Otherwise it posts the model
 * as JSON on a new thread, and parseH265SupportResponse stores 10 or 2 under "keyEncodeType" and
 * stamps the request time. sAllowH265 is a static switch shared by these paths, and
 * requestCheckH265 clears the timestamp and forces the switch on to get a fresh answer.
 */
package com.nortetec.base.check265;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nortetec.base.http.HttpUtils;
import com.nortetec.base.thread.MciThreadPool;
import com.nortetec.base.util.CommonUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckH265 {

    /**
     * Default encode-type text used when a success response lacks encodeType; it never equals
     * "H265", so it leads to code 2.
     */
    private final static String RESPONSE_INFO_OTHERS = "返回结果中，没有匹配结果";
    /**
     * Value of the response "code" field that means the model lookup succeeded.
     */
    private final static int RESPONSE_SUCCESS_CODE = 0;

    public static final String MODEL = "model";
    /**
     * Lookup endpoint; setUrl replaces it only with non-empty http or https URLs.
     */
    private static String sUrl = "https://platform.armvm.com/sdk/android/model-encode-type.html";
    private static final String TAG = "CheckH265";
    /**
     * Timeout passed to HttpUtils.request, 5000 by default; the setter accepts only positive
     * values.
     */
    private static int sRequestTimeout = 5000;
    /**
     * Minimum age of the cached lookup before another request: 24*60*60*1000 = 86,400,000 ms, one
     * day, compared against differences of System.currentTimeMillis.
     */
    private static long sRecheckRequestTimeout = 24 * 60 * 60 * 1000L;

    /**
     * When false, getH265SupportInfo stores encode type 2 without asking the server;
     * requestCheckH265 overrides it for one call.
     */
    private static boolean sAllowH265 = true;

    private static void runDecodeCheck() {
        DecodeH265.tryDecodeH265();
    }

    /**
     * Copies every key of other into object, overwriting keys that already exist. Each value goes
     * through optString, so nested objects, numbers and booleans arrive as strings. If either
     * argument is null, nothing is copied and object is returned as given, possibly null.
     */
    public static JSONObject combineJson(JSONObject object, JSONObject other) throws JSONException {
        if (object != null && other != null) {
            Iterator<String> iterator = other.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                object.put(key, other.optString(key));
            }
        }
        return object;
    }

    public static void setUrl(String url) {
        // Null, empty or non-http(s) URLs are ignored and the previous value is kept.
        if (!TextUtils.isEmpty(url)
                && (url.startsWith("http://") || url.startsWith("https://"))) {
            sUrl = url;
        }
    }

    public static void setRequestTimeout(int timeout) {
        if (timeout > 0) {
            sRequestTimeout = timeout;
        }
    }

    public static void setRecheckRequestTimeout(long recheckRequestTimeout) {
        if (recheckRequestTimeout > 0) {
            sRecheckRequestTimeout = recheckRequestTimeout;
        }
    }

    public static void setAllowH265(boolean allowH265) {
        Log.i(TAG, "AllowH265: " + allowH265);
        sAllowH265 = allowH265;
    }

    public static boolean isAllowH265() {
        return sAllowH265;
    }

    public static void runH265SupportCheck() {
        runDecodeCheck();
    }

    /**
     * 是否支持H265, 并进行本地缓存
     */
    public static void getH265SupportInfo() {
        // The local decode probe is queued on every call, even when the cached server answer is
        // still fresh and the method returns early below.
        MciThreadPool.runInPool(new PoolTaskRunnable(0));
        long lastRequestTime = getLastRequestTime();
        // Example: a saved time of -1 (nothing stored, or no application context) gives offset =
        // now + 1, far above one day, so a request is made. A negative offset, after the clock
        // went back, also forces a request.
        long offset = System.currentTimeMillis() - lastRequestTime;
        if (offset < sRecheckRequestTimeout && offset >= 0) {
            return;
        }
        String model = Build.MODEL;
        // Disallowed or unknown model: 2 is recorded directly without stamping the request time,
        // so the next call evaluates again.
        if (!isAllowH265() || TextUtils.isEmpty(model)) {
            CommonUtils.saveEncodeType("keyEncodeType", 2);
            return;
        }
        final JSONObject params = new JSONObject();
        try {
            params.put(MODEL, model);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        final String contents = params.toString();
        if (TextUtils.isEmpty(contents)) {
            return;
        }

        // The HTTP call runs on its own thread, so parsing and saving happen off the calling
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtils.request(sUrl, contents, sRequestTimeout, new HttpUtils.Callback() {
                    @Override
                    public void onResponseCallback(int code, String contents) {
                        // Only HTTP 200 bodies are parsed; other codes are logged and leave the
                        // timestamp unchanged, so the next call retries.
                        if (code == 200) {
                            parseH265SupportResponse(contents, model);
                        } else {
                            Log.i(TAG, "request H265 support failes! responseCode: " + code + ", contents: " + contents);
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Reads the timestamp written by saveRequestTime; -1 when it was never saved or
     * CommonUtils.sApplication is not set yet.
     */
    private static long getLastRequestTime() {
        Context context = CommonUtils.sApplication;
        if (context != null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences("com.nortetec.play.SharedSdkParams", Context.MODE_PRIVATE);
            return sharedPrefs.getLong("keyRequestEncodeTypeTime", -1);
        } else {
            return -1;
        }
    }

    /**
     * commit() writes synchronously; with no application context the time is not stored.
     */
    private static void saveRequestTime(long time) {
        Context context = CommonUtils.sApplication;
        if (context != null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences("com.nortetec.play.SharedSdkParams", Context.MODE_PRIVATE);
            sharedPrefs.edit().putLong("keyRequestEncodeTypeTime", time).commit();
        }
    }

    /**
     * 手机是否有非google的H265编解码器
     *
     * @param decoder true查找解码器，false查找编码器
     */
    public static boolean isH265Support(boolean decoder) {
        // Scans all codecs, decoders or encoders according to the flag, and returns true at the
        // first one listing video/hevc whose name lacks the filtered substring; an exception while
        // listing yields false.
        try {
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
            for (MediaCodecInfo mediaCodecInfo : mediaCodecInfos) {
                if (decoder ? !mediaCodecInfo.isEncoder() : mediaCodecInfo.isEncoder()) {
                    String[] types = mediaCodecInfo.getSupportedTypes();
                    for (String type : types) {
                        if (type.equalsIgnoreCase("video/hevc")) {
                            if (!mediaCodecInfo.getName().contains("google")) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lists every codec, encoder or decoder, that declares video/hevc, with no name filtering,
     * under keys supportH265Module1, supportH265Module2 and so on in list order; returns null when
     * none is found or listing fails before the first match.
     */
    public static JSONObject getSupportH265module() {
        JSONObject jsonObject = null;
        try {
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
            int index = 1;
            for (MediaCodecInfo mediaCodecInfo : mediaCodecInfos) {
                String[] types = mediaCodecInfo.getSupportedTypes();
                for (String type : types) {
                    if (type.equalsIgnoreCase("video/hevc")) {
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                        }
                        jsonObject.put("supportH265Module" + (index++), mediaCodecInfo.getName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Expected body: an object with code, msg and data holding model and encodeType. Only an
     * encodeType of exactly "H265" maps to 10, and every other outcome maps to 2. The type and the
     * request time are saved only when parsing throws no JSONException, so a malformed body saves
     * nothing.
     */
    private static void parseH265SupportResponse(String contents, final String model) {
        if (TextUtils.isEmpty(contents) || TextUtils.isEmpty(model)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(contents);
            String logInfo = null;
            String responseMsgInfo;
            if (jsonObject.has("msg")) {
                responseMsgInfo = jsonObject.getString("msg");
            } else {
                responseMsgInfo = "没有返回msg";
            }
            String responseEncodeType = RESPONSE_INFO_OTHERS;
            int code;
            if (jsonObject.has("code")) {
                code = jsonObject.getInt("code");
                if (code == RESPONSE_SUCCESS_CODE) {
                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            if (data.has("model")) {
                                data.getString("model");
                                if (data.has("encodeType")) {
                                    responseEncodeType = data.getString("encodeType");
                                }
                            } else {
                                logInfo = "没有返回model！ msg： " + responseMsgInfo;
                            }
                        } else {
                            logInfo = "返回data为空！ msg： " + responseMsgInfo;
                        }
                    } else {
                        logInfo = "没有返回data！ msg： " + responseMsgInfo;
                    }
                } else {
                    logInfo = "未匹配到H265机型！" + "code： " + code + ", msg: " + responseMsgInfo;
                }

                if (!TextUtils.isEmpty(logInfo)) {
                    Log.i(TAG, logInfo);
                }
            } else {
                logInfo = "没有返回code！ msg： " + responseMsgInfo;
                // Without a code field the msg text itself becomes the candidate type compared
                // against "H265" below.
                responseEncodeType = responseMsgInfo;

                if (!TextUtils.isEmpty(logInfo)) {
                    Log.i(TAG, logInfo);
                }
            }

            // Example: code 0 with data {"model":"X","encodeType":"H265"} gives 10; code 1, or
            // encodeType "H264", gives 2.
            if ("H265".equals(responseEncodeType)) {
                code = 10;
            } else {
                code = 2;
            }

            Log.i(TAG, "responseEncodeType: " + code);
            CommonUtils.saveEncodeType("keyEncodeType", code);
            saveRequestTime(System.currentTimeMillis());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces a fresh lookup: a saved time of 0 makes the offset equal the current time, well
     * beyond the recheck window, and the switch is forced on for the call.
     */
    public static void requestCheckH265() {
        Log.i(TAG, "requestCheckH265");
        saveRequestTime(0);

        boolean allowH265 = isAllowH265();
        sAllowH265 = true;
        // getH265SupportInfo reads sAllowH265 synchronously before starting its thread, so
        // restoring the caller's value right after does not change the decision just made.
        getH265SupportInfo();
        sAllowH265 = allowH265;
    }
}
