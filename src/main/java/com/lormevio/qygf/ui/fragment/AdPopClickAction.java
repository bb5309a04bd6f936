/*
 * Adapts the ad pop-up dialog's click handlers to a one-argument Kotlin function. The mode picks
 * the ad, close or root handler, which gets the fragment and the clicked view and whose result is
 * returned.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class AdPopClickAction implements Function1 {
    public final int mode;
    public final AdPopDialogFragment fragment;

    public AdPopClickAction(AdPopDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p) {
        // Any mode other than 0 or 1 reaches the root handler, and an argument that is not a View
        // throws ClassCastException.
        switch (mode) {
            case 0 -> {
                return AdPopDialogFragment.onAdClick(fragment, (View) p);
            }
            case 1 -> {
                return AdPopDialogFragment.onCloseClick(fragment, (View) p);
            }
            default -> {
                return AdPopDialogFragment.onRootClick(fragment, (View) p);
            }
        }
    }
}
