/*
 * OkHttp interceptor that reads the request and response bodies as text and runs each through
 * decodeUnicode, which turns backslash-u escapes back into characters. Reading the response body
 * uses it up, so the body is replaced with a new one holding the same text before the response is
 * returned.
 */
package com.lormevio.qygf.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;

public class UnicodeHttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "UnicodeHttpLogging";

    private final HttpLoggingInterceptor loggingInterceptor;

    public UnicodeHttpLoggingInterceptor() {
        loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    // Replaces every \\uXXXX escape sequence with the character it encodes.
    public String decodeUnicode(String unicodeStr) {
        StringBuilder sb = new StringBuilder();
        int len = unicodeStr.length();
        for (int i = 0; i < len; i++) {
            char c = unicodeStr.charAt(i);
            if (c == '\\' && i + 5 < len && unicodeStr.charAt(i + 1) == 'u') {
                String code = unicodeStr.substring(i + 2, i + 6);
                try {
                    sb.append((char) Integer.parseInt(code, 16));
                } catch (NumberFormatException e) {
                    // When the four characters are not hex digits, only the backslash is copied
                    // here; the 'u' and the rest are copied one by one on later iterations.
                    sb.append(c);
                    continue;
                }
                // Skips the 'u' and the four hex digits; the loop's i++ then moves past the last
                // one.
                i += 5;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() != null) {
            Buffer requestBuffer = new Buffer();
            // writeTo copies the body into a buffer so it can be read as UTF-8 text before the
            // request is sent.
            request.body().writeTo(requestBuffer);
            String requestBody = requestBuffer.readUtf8();
            decodeUnicode(requestBody);
        }

        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // string() reads and closes the body, so it cannot be read again; that is why a new body
        // with the same text and content type is built below.
        String rawResponseBody = responseBody.string();
        decodeUnicode(rawResponseBody);
        ResponseBody decodedResponseBody = ResponseBody.create(responseBody.contentType(), rawResponseBody);
        return response.newBuilder().body(decodedResponseBody).build();
    }
}
