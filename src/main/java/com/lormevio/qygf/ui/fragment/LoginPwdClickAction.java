/*
 * Dispatches clicks on the password-login fragment to one of three static handlers, chosen by
 * mode. Mode 0 is forgot-password, mode 1 is login, and any other value is one-key login. Each
 * handler gets the fragment and the clicked view, and the callback then returns Unit.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginPwdClickAction implements Function1 {
    public final int mode;
    public final LoginPwdFragment fragment;

    public LoginPwdClickAction(LoginPwdFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object v) {
        switch (mode) {
            case 0 -> {
                LoginPwdFragment.onForgetPwdClick(fragment, (View) v);
            }
            case 1 -> {
                LoginPwdFragment.onLoginClick(fragment, (View) v);
            }
            default -> {
                LoginPwdFragment.onOneKeyClick(fragment, (View) v);
            }
        }
        return Unit.INSTANCE;
    }
}
