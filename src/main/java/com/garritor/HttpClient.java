package com.garritor;

import com.smart.log.SmartLog;
import com.smart.sdk.RequestSigner;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The SDK's HTTP calls over OkHttp: signed JSON posts to the PaaS API (asynchronous, with a
 * callback), blocking requests for the report and config services, and log file uploads.
 * A request is signed with the caller's key pair: HMAC-SHA256 of "timestamp#sha256(body)".
 */
public final class HttpClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /** Result of an asynchronous post: resultCode 0 with the body, else the status and error. */
    public interface HttpCallback {
        void onResult(int resultCode, String result);
    }

    private HttpClient() {
    }

    /** Headers carrying the access key, the time and the body signature. */
    public static HashMap<String, String> buildSignedHeaders(String body, String accessKey, String secretKey, String timestamp) {
        HashMap<String, String> headers = new HashMap<>();
        String ak = accessKey == null ? "" : accessKey;
        String sk = secretKey == null ? "" : secretKey;
        String ts = timestamp == null ? String.valueOf(System.currentTimeMillis()) : timestamp;
        String bodyHash = RequestSigner.sha256Hex(body == null ? "" : body);
        String sign = RequestSigner.hmacSha256Hex(ts + "#" + bodyHash, sk);
        headers.put("x-access-key", ak);
        headers.put("x-timestamp", ts);
        headers.put("x-signature", sign == null ? "" : sign);
        return headers;
    }

    public static HashMap<String, String> buildSignHeaders(String body, String accessKey, String secretKey, String timestamp) {
        return buildSignedHeaders(body, accessKey, secretKey, timestamp);
    }

    private static Request.Builder builder(String url, String method, Map<String, String> headers, String body) {
        Request.Builder b = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) b.header(e.getKey(), e.getValue());
            }
        }
        String m = method == null ? "GET" : method.toUpperCase();
        if ("GET".equals(m) || "HEAD".equals(m)) {
            b.method(m, null);
        } else {
            b.method(m, RequestBody.create(body == null ? "" : body, JSON));
        }
        return b;
    }

    /** A blocking request. */
    public static HttpResult request(String url, String method, HashMap<String, String> headers, String body) {
        try (Response response = CLIENT.newCall(builder(url, method, headers, body).build()).execute()) {
            ResponseBody rb = response.body();
            String text = rb != null ? rb.string() : "";
            return response.isSuccessful() ? new HttpResult(0, text) : new HttpResult(response.code(), text);
        } catch (IOException | IllegalArgumentException e) {
            SmartLog.e("HttpClient", "request " + url + " failed: " + e);
            return new HttpResult(-1, String.valueOf(e.getMessage()));
        }
    }

    /** A signed JSON post answered on OkHttp's thread. */
    public static void post(String url, String accessKey, String secretKey, String body, int timeoutMs, final HttpCallback callback) {
        Request request;
        try {
            request = builder(url, "POST", buildSignedHeaders(body, accessKey, secretKey, null), body).build();
        } catch (IllegalArgumentException e) {
            if (callback != null) callback.onResult(-1, String.valueOf(e.getMessage()));
            return;
        }
        OkHttpClient client = CLIENT.newBuilder().callTimeout(Math.max(1000, timeoutMs), TimeUnit.MILLISECONDS).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) callback.onResult(-1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                int code;
                try (Response r = response) {
                    ResponseBody rb = r.body();
                    text = rb != null ? rb.string() : "";
                    code = r.isSuccessful() ? 0 : r.code();
                } catch (IOException e) {
                    text = String.valueOf(e.getMessage());
                    code = -1;
                }
                if (callback != null) callback.onResult(code, text);
            }
        });
    }

    /** Uploads a file as the request body; "Error: ..." when the server refuses it. */
    public static String uploadFile(String method, String url, File file, HashMap<String, String> headers) throws IOException {
        Request.Builder b = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) b.header(e.getKey(), e.getValue());
            }
        }
        b.method(method, RequestBody.create(file, MediaType.get("application/octet-stream")));
        try (Response response = CLIENT.newCall(b.build()).execute()) {
            ResponseBody rb = response.body();
            String text = rb != null ? rb.string() : "";
            return response.isSuccessful() ? text : "Error: " + response.code() + " " + text;
        }
    }

    /** Adds one decoded-frame interval to the session's delay stats (intervals of 100 ms or more). */
    public static void reportFrameInterval(ReportData data, int intervalMs) {
        if (data == null || intervalMs < 100) {
            return;
        }
        synchronized (data) {
            DelayStats stats = data.statisticalInfo;
            if (stats == null) {
                stats = new DelayStats();
                data.statisticalInfo = stats;
            }
            stats.totalDelay += intervalMs;
            stats.count++;
            stats.maxDelay = Math.max(stats.maxDelay, intervalMs);
            stats.avgDelay = (int) (stats.totalDelay / stats.count);
        }
    }
}
