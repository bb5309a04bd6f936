/*
 * Eases animation progress with the quintic ease-out curve (f−1)^5 + 1, which moves fast at first
 * and slows toward the end.
 */
package com.lormevio.qygf.widgets;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        float eased = (f - 1) * (f - 1) * (f - 1) * (f - 1) * (f - 1);
        EaseOutQuintInterpolator easeOutQuintInterpolator = SwipeItemLayout.interpolator;
        // At f = 0.5, (−0.5)^5 is −0.03125, so the result is 0.96875.
        return eased + 1;
    }
}
