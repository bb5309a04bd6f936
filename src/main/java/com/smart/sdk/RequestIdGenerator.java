/*
 * Builds a request token by joining a dash-free random UUID, fixed values, the device model, the
 * Android release and the current time with commas, then Base64-encoding the result without line
 * breaks.
 */
package com.smart.sdk;

import android.os.Build;
import android.util.Base64;

import com.garritor.SdkConfig;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class RequestIdGenerator {

    public static String buildRequestToken(int sdkVersion) {
        // A UUID string becomes 32 hex characters once its four dashes are removed.
        String requestId = UUID.randomUUID().toString().replace("-", "");
        String requestContent = requestId + "," + 2 + "," + "2.2.6" + "," +
                Build.MODEL + "," + Build.VERSION.RELEASE + "," + System.currentTimeMillis();
        int flags = Base64.NO_WRAP;
        int mode = SdkConfig.mode;
        try {
            byte[] bytes = requestContent.getBytes("UTF-8");
            byte[] requestToken = Base64.encode(bytes, flags);
            byte[] buf = requestToken;
            String ret = new String(buf, "UTF-8");
            return ret;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
