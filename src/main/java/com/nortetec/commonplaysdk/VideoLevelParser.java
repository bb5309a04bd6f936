package com.nortetec.commonplaysdk;

import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.SWDataSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Reads the quality steps of a start's params: "videoLevels" as a list of maps or a JSON array,
 * each with encodeType, width, height, maxFps, minFps, bitrate, gop, resolutionLevel and
 * videoQuality. Without it, a given playInfo's levels are used, then the SDK defaults when they
 * are allowed. Returns the levels, or the reason as a String.
 */
public final class VideoLevelParser {
    private VideoLevelParser() {
    }

    public static Object parse(Map<String, Object> params) {
        if (params == null) {
            return "params is null.";
        }
        Object levels = params.get("videoLevels");
        try {
            if (levels instanceof String) {
                levels = new JSONArray((String) levels);
            }
            if (levels instanceof JSONArray) {
                JSONArray array = (JSONArray) levels;
                if (array.length() == 0) {
                    return "videoLevels param value is empty.";
                }
                SWPlayInfo.VideoLevel[] out = new SWPlayInfo.VideoLevel[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    out[i] = level(o.optInt("encodeType", 2), o.optInt("width"), o.optInt("height"),
                            o.optInt("maxFps"), o.optInt("minFps"), o.optInt("bitrate"), o.optInt("gop"),
                            o.optInt("resolutionLevel", i + 1), o.optInt("videoQuality"));
                    if (out[i] == null) {
                        return "videoLevels item " + i + " is invalid.";
                    }
                }
                return out;
            }
        } catch (JSONException e) {
            return "videoLevels param is not a JSON array.";
        }
        if (levels instanceof List) {
            List<?> list = (List<?>) levels;
            if (list.isEmpty()) {
                return "videoLevels param value is empty.";
            }
            SWPlayInfo.VideoLevel[] out = new SWPlayInfo.VideoLevel[list.size()];
            for (int i = 0; i < list.size(); i++) {
                if (!(list.get(i) instanceof Map)) {
                    return "videoLevels item " + i + " is not a Map.";
                }
                Map<?, ?> m = (Map<?, ?>) list.get(i);
                out[i] = level(intOf(m, "encodeType", 2), intOf(m, "width", 0), intOf(m, "height", 0),
                        intOf(m, "maxFps", 0), intOf(m, "minFps", 0), intOf(m, "bitrate", 0), intOf(m, "gop", 0),
                        intOf(m, "resolutionLevel", i + 1), intOf(m, "videoQuality", 0));
                if (out[i] == null) {
                    return "videoLevels item " + i + " is invalid.";
                }
            }
            return out;
        }
        if (levels != null) {
            return "videoLevels param type is not List.";
        }
        Object playInfo = params.get("playInfo");
        if (playInfo instanceof SWPlayInfo && ((SWPlayInfo) playInfo).getVideoLevels() != null
                && ((SWPlayInfo) playInfo).getVideoLevels().length > 0) {
            return ((SWPlayInfo) playInfo).getVideoLevels();
        }
        if (CommonUtils.isAllowDefaultVideoLevels()) {
            return SWDataSource.getDefaultVideoLevels();
        }
        return "videoLevels param is null.";
    }

    private static SWPlayInfo.VideoLevel level(int encodeType, int width, int height, int maxFps, int minFps,
                                               int bitrate, int gop, int resolutionLevel, int quality) {
        if (width <= 0 || height <= 0 || maxFps <= 0 || bitrate <= 0 || minFps > maxFps) {
            return null;
        }
        SWPlayInfo.VideoLevel level = new SWPlayInfo.VideoLevel(encodeType, width, height, maxFps,
                Math.max(1, minFps), bitrate, gop, resolutionLevel);
        level.videoQuality = quality;
        return level;
    }

    private static int intOf(Map<?, ?> m, String key, int def) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).intValue() : def;
    }
}
