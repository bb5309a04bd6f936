/*
 * Runnable that applies a stored brightness value to an Activity's window through
 * AppContext.setWindowBrightness, printing any failure instead of throwing.
 */
package com.garritor;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

public final class BrightnessTask implements Runnable {
    public final Context context;
    public final float brightness;

    public BrightnessTask(Context context, float brightness) {
        this.context = context;
        this.brightness = brightness;
    }

    @Override
    public final void run() {
        try {
            // The cast fails when the context is not an Activity; the catch below absorbs that
            // too.
            Window window = ((Activity) context).getWindow();
            AppContext.setWindowBrightness(window, brightness);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
