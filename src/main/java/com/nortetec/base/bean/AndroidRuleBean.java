package com.nortetec.base.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Client rules the server sends with a device's play info ("androidRule" in the connect answer):
 * rule name to rule text, for example android_connection_mode to "webrtc-p2p,control".
 */
public class AndroidRuleBean {
    private final Map<String, Object> ruleMap = new HashMap<>();
    private final String ruleInfo;

    private AndroidRuleBean(String ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    /**
     * Reads an object of name to value, or a list of {"ruleKey","ruleValue"} items. Values are
     * kept as text. Returns null for anything else.
     */
    public static AndroidRuleBean parse(Object rules) {
        if (rules instanceof JSONObject) {
            JSONObject obj = (JSONObject) rules;
            AndroidRuleBean bean = new AndroidRuleBean(obj.toString());
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                bean.ruleMap.put(key, String.valueOf(obj.opt(key)));
            }
            return bean;
        }
        if (rules instanceof JSONArray) {
            JSONArray list = (JSONArray) rules;
            AndroidRuleBean bean = new AndroidRuleBean(list.toString());
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null && item.has("ruleKey")) {
                    bean.ruleMap.put(item.optString("ruleKey"), item.optString("ruleValue", ""));
                }
            }
            return bean;
        }
        if (rules instanceof String) {
            try {
                String text = ((String) rules).trim();
                return text.startsWith("[") ? parse(new JSONArray(text)) : parse(new JSONObject(text));
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    public Map<String, Object> getRuleMap() {
        return ruleMap;
    }

    /** The rules as the server sent them, passed on in the SDK information message. */
    public String getRuleInfo() {
        return ruleInfo;
    }
}
