package com.nortetec.commonplaysdk;

import com.baidu.armvm.log.SWLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The platform's connect requests: a JSON POST on its own thread. The listener gets code 0 and
 * the body for an HTTP 200, otherwise the HTTP status (or -1 when no answer came) and the error.
 * A cancelled request reports nothing.
 */
public final class SWHttp {
    private static final String TAG = "SWHttp";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface OnResponseListener {
        void onResponse(int code, String json);
    }

    private SWHttp() {
    }

    /** One request in flight. */
    public static final class RequestThread extends Thread {
        private final Call call;
        private final OnResponseListener listener;
        private volatile boolean cancelled;

        RequestThread(Call call, OnResponseListener listener) {
            super("SWHttp-connect");
            this.call = call;
            this.listener = listener;
        }

        public void cancel() {
            cancelled = true;
            call.cancel();
        }

        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void run() {
            int code;
            String body;
            try (Response response = call.execute()) {
                ResponseBody rb = response.body();
                body = rb == null ? "" : rb.string();
                code = response.code() == 200 ? 0 : response.code();
            } catch (IOException e) {
                code = -1;
                body = String.valueOf(e.getMessage());
            }
            if (cancelled) {
                return;
            }
            SWLog.f(TAG, "connect answer code=" + code);
            if (listener != null) {
                listener.onResponse(code, body);
            }
        }
    }

    public static RequestThread saasConnectRequest(String url, String body, int timeoutMs, OnResponseListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).post(RequestBody.create(body == null ? "" : body, JSON)).build();
        } catch (IllegalArgumentException e) {
            SWLog.c(TAG, "bad connect url " + url);
            if (listener != null) {
                listener.onResponse(-1, String.valueOf(e.getMessage()));
            }
            return null;
        }
        OkHttpClient client = CLIENT.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        RequestThread thread = new RequestThread(client.newCall(request), listener);
        thread.start();
        return thread;
    }
}
