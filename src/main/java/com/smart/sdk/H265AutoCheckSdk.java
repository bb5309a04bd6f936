/*
 * Subclasses PlayControlManager and adds a static initializer that sets the autoCheckH265 entry of
 * the given access map to false only when the caller left it out, then hands the map to
 * PlayControlManager.init.
 */
package com.smart.sdk;

import android.app.Application;
import android.content.Context;

import com.smart.play.PlayControlManager;

import java.util.HashMap;

public class H265AutoCheckSdk extends PlayControlManager {

    public H265AutoCheckSdk(Context context) {
        super(context);
    }

    public static void initWithDefaults(Application app, HashMap<String, Object> access) {
        if (!access.containsKey("autoCheckH265")) {
            access.put("autoCheckH265", Boolean.FALSE);
        }
        PlayControlManager.init(app, access);
    }
}
