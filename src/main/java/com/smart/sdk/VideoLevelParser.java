package com.smart.sdk;

import com.smart.base.PlayInfo2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the "videoLevels" init parameter: a list of maps with width, height, fps, minFps,
 * bitrate, quality and the delay thresholds (thresholdLow/thresholdHigh, ms). Returns the tiers,
 * or an error text.
 */
public final class VideoLevelParser {
    private VideoLevelParser() {
    }

    public static Object parse(HashMap map) {
        Object raw = map == null ? null : map.get("videoLevels");
        if (!(raw instanceof List) || ((List<?>) raw).isEmpty()) {
            return "参数videoLevels为空或类型不是List";
        }
        List<?> list = (List<?>) raw;
        PlayInfo2.LevelConfig[] levels = new PlayInfo2.LevelConfig[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (!(item instanceof Map)) {
                return "参数videoLevels第" + i + "项类型不是Map";
            }
            Map<?, ?> m = (Map<?, ?>) item;
            PlayInfo2.LevelConfig c = new PlayInfo2.LevelConfig();
            c.level = i;
            c.width = intOf(m, "width", c.width);
            c.height = intOf(m, "height", c.height);
            c.maxFps = intOf(m, "fps", c.maxFps);
            c.fps = c.maxFps;
            c.minFps = intOf(m, "minFps", c.minFps);
            c.bitrate = intOf(m, "bitrate", c.bitrate);
            c.quality = intOf(m, "quality", c.quality);
            c.videoQuality = c.quality;
            c.thresholdLow = intOf(m, "thresholdLow", c.thresholdLow);
            c.thresholdHigh = intOf(m, "thresholdHigh", c.thresholdHigh);
            if (c.width <= 0 || c.height <= 0 || c.bitrate <= 0 || c.maxFps <= 0) {
                return "参数videoLevels第" + i + "项取值无效";
            }
            levels[i] = c;
        }
        return levels;
    }

    private static int intOf(Map<?, ?> m, String key, int def) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).intValue() : def;
    }
}
