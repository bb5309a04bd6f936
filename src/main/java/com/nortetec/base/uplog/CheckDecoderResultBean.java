package com.nortetec.base.uplog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of the phone's decoder check: the H.264 and H.265 decoders found, their largest sizes,
 * whether H.265 plays, and the error if the check failed. Uploaded with the "checkDecoder" event.
 */
public class CheckDecoderResultBean {
    private String h264DecoderName = "";
    private int h264MaxWidth;
    private int h264MaxHeight;
    private String h265DecoderName = "";
    private int h265MaxWidth;
    private int h265MaxHeight;
    private boolean supportH265;
    private String errorMsg = "";

    public void setH264DecoderName(String name) {
        this.h264DecoderName = name;
    }

    public void setH264MaxWidth(int width) {
        this.h264MaxWidth = width;
    }

    public void setH264MaxHeight(int height) {
        this.h264MaxHeight = height;
    }

    public void setH265DecoderName(String name) {
        this.h265DecoderName = name;
    }

    public void setH265MaxWidth(int width) {
        this.h265MaxWidth = width;
    }

    public void setH265MaxHeight(int height) {
        this.h265MaxHeight = height;
    }

    public void setSupportH265(boolean support) {
        this.supportH265 = support;
    }

    public void setErrorMsg(String msg) {
        this.errorMsg = msg;
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("h264DecoderName", h264DecoderName);
            o.put("h264MaxWidth", h264MaxWidth);
            o.put("h264MaxHeight", h264MaxHeight);
            o.put("h265DecoderName", h265DecoderName);
            o.put("h265MaxWidth", h265MaxWidth);
            o.put("h265MaxHeight", h265MaxHeight);
            o.put("supportH265", supportH265);
            o.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            // plain keys and values
        }
        return o;
    }
}
