/*
 * Dispatches clicks on the phone-authorize fragment by mode. Mode 1 opens the multi-select of
 * phones, while mode 0 and any other value reach the two password-page handlers. Each handler gets
 * the fragment and the clicked view, and its result is returned.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PhoneAuthorizeClickAction implements Function1 {
    public final int mode;
    public final PhoneAuthorizeFragment fragment;

    public PhoneAuthorizeClickAction(PhoneAuthorizeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object v) {
        switch (mode) {
            case 0 -> {
                return PhoneAuthorizeFragment.openPasswordPage(fragment, (View) v);
            }
            case 1 -> {
                return PhoneAuthorizeFragment.openPhoneMultiSelect(fragment, (View) v);
            }
            default -> {
                return PhoneAuthorizeFragment.openPasswordPageOnClick(fragment, (View) v);
            }
        }
    }
}
