/*
 * Combines session, delay and error-code statistics into one JSON object text, nesting each part
 * under its own key and leaving out any part that is null.
 */
package com.garritor;

import org.json.JSONObject;

public final class ReportData {

    public SessionStats baseInfo;
    public DelayStats statisticalInfo;
    public ErrorCodeInfo errorCodeInfo;

    @Override
    public String toString() {
        // 创建一个json对象.
        JSONObject jsonObject = new JSONObject();
        try
        {
            // base info.
            if (baseInfo != null) {
                // Each part's toString() must be JSON object text; if a parse fails, the exception
                // is printed and only the keys added so far are returned.
                jsonObject.put("baseInfo", new JSONObject(baseInfo.toString()));
            }
            // delay info.
            if (statisticalInfo != null) {
                jsonObject.put("statisticalInfo", new JSONObject(statisticalInfo.toString()));
            }
            // error code info.
            if (errorCodeInfo != null) {
                jsonObject.put("errorCodeInfo", new JSONObject(errorCodeInfo.toString()));
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }

        return jsonObject.toString();
    }
}
