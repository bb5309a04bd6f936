package com.smart.sdk;

import android.app.Application;
import android.content.Context;

import com.garritor.StreamPlayerManager;

import java.util.HashMap;

public class H265AutoCheckSdk extends StreamPlayerManager {

    public H265AutoCheckSdk(Context context) {
        super(context);
    }

    public static void initWithDefaults(Application app, HashMap<String, Object> access) {
        // Writes the default into the caller's map, leaving an existing value untouched.
        if (!access.containsKey("autoCheckH265")) {
            access.put("autoCheckH265", Boolean.FALSE);
        }
        StreamPlayerManager.init(app, access);
    }
}
