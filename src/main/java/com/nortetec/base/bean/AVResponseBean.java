package com.nortetec.base.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the cloud phone asks of a camera or microphone it opens: {"width","height"} for a camera,
 * {"samples"} (the sample rate) for a microphone.
 */
public class AVResponseBean {
    private int width;
    private int height;
    private int samples;

    /** Null for empty or non-JSON text. */
    public static AVResponseBean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            AVResponseBean bean = new AVResponseBean();
            bean.width = o.optInt("width");
            bean.height = o.optInt("height");
            bean.samples = o.optInt("samples", o.optInt("sampleRate"));
            return bean;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSamples() {
        return samples;
    }
}
