/*
 * Picks a screen orientation for an activity from a scale index, governed by two static flags
 * shared by every caller. Nothing is requested while the lock flag is set or when the context is
 * not an Activity; otherwise debug mode forces landscape, even indices request portrait, and odd
 * indices request landscape, following the sensor when sensorLandscape is on.
 */
package com.smart.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.garritor.AppContext;

public class OrientationHelper {
    private static boolean locked;
    private static boolean sensorLandscape;

    public static synchronized void setLocked(boolean lock) {
        locked = lock;
    }

    public static void setSensorLandscape(boolean sensorMode) {
        sensorLandscape = sensorMode;
    }

    public static synchronized void applyOrientation(Context context, int scaleIndex) {
        if (locked) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;

        boolean debugMode = AppContext.isDebugEnabled();
        if (debugMode) {  // debug 横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return;
        }

        // Java's remainder keeps the sign, so -2 gives 0 and gets portrait, while -1 gives -1 and
        // falls through to landscape.
        if ((scaleIndex % 2) == 0) {  // 竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }

        // 横屏时，sensorLandscape为true跟随传感器，为false按scaleIndex决定方向
        if (sensorLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            // With the sensor off, only index 3 turns the screen upside down; 1, 5 or -1 get
            // normal landscape.
            if (scaleIndex == 3) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }
}
