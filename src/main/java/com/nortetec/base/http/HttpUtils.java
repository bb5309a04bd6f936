package com.nortetec.base.http;

import com.baidu.armvm.log.SWLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The SDK's blocking HTTP calls (run them off the main thread): a JSON POST whose status and body
 * go to a callback, and the download of a screenshot the cloud phone offers.
 */
public final class HttpUtils {
    private static final String TAG = "HttpUtils";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The HTTP status (or -1 when the request failed) and the body text. */
    public interface Callback {
        void onResponseCallback(int code, String response);
    }

    private HttpUtils() {
    }

    public static void request(String url, String content, int timeoutMs, Callback callback) {
        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        int code;
        String body;
        try (Response response = client.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(content == null ? "" : content, JSON)).build()).execute()) {
            code = response.code();
            ResponseBody rb = response.body();
            body = rb == null ? "" : rb.string();
        } catch (IOException | IllegalArgumentException e) {
            SWLog.g(TAG, "request " + url + " failed: " + e.getMessage());
            code = -1;
            body = String.valueOf(e.getMessage());
        }
        if (callback != null) {
            callback.onResponseCallback(code, body);
        }
    }

    /**
     * Fetches the file, checking the address first; fileLen, when above 0, must match the size
     * received.
     */
    public static void download(String url, String fileName, int fileLen, IHttp callback) {
        if (callback == null) {
            return;
        }
        if (!SSRFCheckUtil.isSafeUrl(url)) {
            callback.onGameScreenshotsFail("url not allowed: " + fileName);
            return;
        }
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody rb = response.body();
            if (!response.isSuccessful() || rb == null) {
                callback.onGameScreenshotsFail("download " + fileName + " failed: " + response.code());
                return;
            }
            byte[] bytes = rb.bytes();
            if (fileLen > 0 && bytes.length != fileLen) {
                callback.onGameScreenshotsFail("download " + fileName + " incomplete: " + bytes.length + "/" + fileLen);
                return;
            }
            callback.onGameScreenshots(url, bytes);
        } catch (IOException | IllegalArgumentException e) {
            callback.onGameScreenshotsFail("download " + fileName + " failed: " + e.getMessage());
        }
    }
}
