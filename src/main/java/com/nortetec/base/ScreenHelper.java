package com.nortetec.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

/**
 * Turns the activity to follow the cloud phone's screen: rotation 0 and 2 (0 and 180 degrees) are
 * portrait, 1 and 3 landscape.
 */
public final class ScreenHelper {
    private ScreenHelper() {
    }

    public static void setScreenOrientation(Context context, int rotation) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        final int orientation;
        switch (rotation) {
            case 1:
            case 90:
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case 3:
            case 270:
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            default:
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
        }
        activity.runOnUiThread(() -> {
            if (activity.getRequestedOrientation() != orientation) {
                activity.setRequestedOrientation(orientation);
            }
        });
    }
}
