/*
 * Turns two phone-login fragment handlers into one click callback that gets the clicked view. Mode
 * 0 runs the get-code handler, and any other mode runs the start handler that checks the
 * agreement.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginPhoneClickAction implements Function1 {
    public final int mode;
    public final LoginPhoneFragment fragment;

    public LoginPhoneClickAction(LoginPhoneFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object v) {
        switch (mode) {
            case 0 -> {
                fragment.onGetCodeClick((View) v);
            }
            default -> {
                fragment.startAfterAgreement((View) v);
            }
        }
        // Unit is returned for every mode, because a Kotlin function value has to yield something.
        return Unit.INSTANCE;
    }
}
