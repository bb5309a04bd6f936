package com.nortetec.play.coresdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stream quality step asked of a controlled phone.
 */
public class SWVideoLevel {
    public int encodeType;
    public int width;
    public int height;
    public int maxFps;
    public int minFps;
    public int bitrate;
    public int gop;
    public int resolutionLevel;
    public int videoQuality;
    public int maxDelay;
    public int minDelay;

    JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("encodeType", encodeType);
        o.put("width", width);
        o.put("height", height);
        o.put("maxFps", maxFps);
        o.put("minFps", minFps);
        o.put("bitrate", bitrate);
        o.put("gop", gop);
        o.put("resolutionLevel", resolutionLevel);
        o.put("videoQuality", videoQuality);
        o.put("maxDelay", maxDelay);
        o.put("minDelay", minDelay);
        return o;
    }
}
