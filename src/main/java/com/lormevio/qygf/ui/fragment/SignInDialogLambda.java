/*
 * Function1 that serves as two View click callbacks of SignInDialogFragment: switchCase 0 forwards
 * to dismissDialog and every other value to onSignInClick, each receiving the fragment and the
 * clicked view and returning its result.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SignInDialogLambda implements Function1 {
    public final int switchCase;
    public final SignInDialogFragment fragment;

    public SignInDialogLambda(SignInDialogFragment signInDialogFragment, int i) {
        this.switchCase = i;
        this.fragment = signInDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switchCase) {
            case 0:
                return SignInDialogFragment.dismissDialog(this.fragment, (View) obj);
            default:
                return SignInDialogFragment.onSignInClick(this.fragment, (View) obj);
        }
    }
}
