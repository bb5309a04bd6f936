package com.lormevio.qygf.ui.fragment;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Four click handlers for the sign-in result dialog. switchCase 0 dismisses, 1 cancels and 2
 * confirms, and every other value closes. obj must be a View.
 */
public final class SignInResultDialogLambda implements Function1 {
    public final int switchCase;
    public final SignInResultDialogFragment fragment;

    public SignInResultDialogLambda(SignInResultDialogFragment signInResultDialogFragment, int i) {
        this.switchCase = i;
        this.fragment = signInResultDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switchCase) {
            case 0:
                return SignInResultDialogFragment.onDismissClicked(this.fragment, (View) obj);
            case 1:
                return SignInResultDialogFragment.onCancelClicked(this.fragment, (View) obj);
            case 2:
                return SignInResultDialogFragment.onConfirmClicked(this.fragment, (View) obj);
            default:
                return SignInResultDialogFragment.onCloseClicked(this.fragment, (View) obj);
        }
    }
}
