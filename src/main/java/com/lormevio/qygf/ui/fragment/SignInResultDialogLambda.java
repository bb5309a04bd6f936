package com.lormevio.qygf.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Four click handlers for the sign-in result dialog. switchCase 0 dismisses, 1 closes a success
 * (signedNext(false)) and 2 confirms it (signedNext(true)), and every other value closes.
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
                this.fragment.dismiss();
                break;
            case 1:
                this.fragment.signedNext(false);
                break;
            case 2:
                this.fragment.signedNext(true);
                break;
            default:
                this.fragment.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}
