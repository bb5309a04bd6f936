/*
 * Static one-line wrappers that forward their arguments to Android window-inset APIs: creating an
 * inset animation and its bounds, setting insets on a builder, setting system bar behavior and
 * turning off decor fitting.
 */
package com.garritor;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    public static WindowInsetsAnimation newAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static WindowInsetsAnimation.Bounds newBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static void noOp() {
    }

    public static void putInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }

    public static void setBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(2);
    }

    public static void setDecorFits(Window window) {
        // false lets the window's content lay out behind the system bars, so callers must apply
        // insets themselves.
        window.setDecorFitsSystemWindows(false);
    }
}
