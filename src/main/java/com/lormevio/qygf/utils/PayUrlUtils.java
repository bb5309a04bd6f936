/*
 * Recognises payment redirect URLs by a case-insensitive prefix match against the WeChat Pay and
 * Alipay mobile hosts; null or empty input returns false.
 */
package com.lormevio.qygf.utils;

import android.text.TextUtils;

public final class PayUrlUtils {
    public String url;

    public static boolean isPayUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean isWeChatPay = url.toLowerCase().startsWith("https://wx.tenpay.com");
        boolean isPayUrl = isWeChatPay;
        if (!isPayUrl) {
            return url.toLowerCase().startsWith("https://mclient.alipay.com");
        }
        return isPayUrl;
    }
}
