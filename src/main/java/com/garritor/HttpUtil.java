package com.garritor;

import java.util.HashMap;

/**
 * Sends collect reports to the stat service, signed with the log credentials.
 */
public final class HttpUtil {
    private HttpUtil() {
    }

    public static HttpUtil newInstance() {
        return new HttpUtil();
    }

    public HttpResult reportFailInfo(CollectRequest request) {
        String body;
        if (request.getCollectType() == CollectType.FIRST_FRAME) {
            body = request.toJsonStrFirstFrame();
        } else if (request.getCollectType() == CollectType.NET_STATE) {
            body = request.toJsonStrLink();
        } else {
            body = request.toJsonStr();
        }
        HashMap<String, String> headers = HttpClient.buildSignedHeaders(body, LogUploadHelper.accessKeyId,
                LogUploadHelper.accessSecret, String.valueOf(System.currentTimeMillis()));
        return HttpClient.request(AppContext.joinPath(LogUploadHelper.baseUrl, "/stat/info/collection"), "POST", headers, body);
    }
}
