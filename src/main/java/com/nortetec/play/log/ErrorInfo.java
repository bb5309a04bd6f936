package com.nortetec.play.log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The text shown for each code the play SDK's init and play steps return.
 */
public final class ErrorInfo {
    public static final Map<Integer, String> ERROR_TIP;

    static {
        Map<Integer, String> m = new HashMap<>();
        m.put(-1, "play is already started or stopped");
        m.put(10005, "play library is not loaded");
        m.put(20101, "deviceInfo is invalid");
        m.put(20102, "uuid is invalid");
        m.put(20103, "sdkView is invalid");
        m.put(20104, "width is invalid");
        m.put(20105, "height is invalid");
        m.put(20106, "bitrate is invalid");
        m.put(20107, "fps is invalid");
        m.put(20108, "sdk version is not allowed by the server");
        m.put(20109, "device info could not be parsed");
        m.put(20110, "device info has no reachable address");
        m.put(20111, "play is not initialized");
        m.put(20112, "stream session could not be created");
        ERROR_TIP = Collections.unmodifiableMap(m);
    }

    private ErrorInfo() {
    }
}
