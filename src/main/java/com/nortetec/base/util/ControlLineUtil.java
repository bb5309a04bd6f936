package com.nortetec.base.util;

import android.text.TextUtils;

import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.bean.SelectPlayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network line the user picked for the stream ("default" or a carrier line: cmccLine, cuLine,
 * ctLine). A session connects through the picked line's control address when its play info
 * offers that line.
 */
public final class ControlLineUtil {
    public static final String LINE_DEFAULT = "default";
    private static final String[] LINES = {LINE_DEFAULT, "cmccLine", "cuLine", "ctLine"};

    private static volatile String selectedLine = LINE_DEFAULT;

    private ControlLineUtil() {
    }

    public static void setSelectedLine(String lineCode) {
        selectedLine = TextUtils.isEmpty(lineCode) ? LINE_DEFAULT : lineCode;
    }

    /** The picked line's address, or null for the default line or a line the info lacks. */
    public static SelectPlayInfo getCurrentLineControlInfo(SWPlayInfo playInfo) {
        if (playInfo == null || LINE_DEFAULT.equals(selectedLine)) {
            return null;
        }
        return playInfo.getBackupLine(selectedLine);
    }

    /**
     * The lines the play info offers, as {"default":1,"cmccLine":0,...}: 1 marks the line in use,
     * 0 another line that can be picked. Lines the info lacks are left out.
     */
    public static String getSupportLineInfo(SWPlayInfo playInfo) {
        JSONObject o = new JSONObject();
        String inUse = selectedLine;
        if (playInfo == null || (!LINE_DEFAULT.equals(inUse) && playInfo.getBackupLine(inUse) == null)) {
            inUse = LINE_DEFAULT;
        }
        try {
            for (String line : LINES) {
                if (LINE_DEFAULT.equals(line) || (playInfo != null && playInfo.getBackupLine(line) != null)) {
                    o.put(line, line.equals(inUse) ? 1 : 0);
                }
            }
        } catch (JSONException e) {
            // plain keys and values
        }
        return o.toString();
    }
}
