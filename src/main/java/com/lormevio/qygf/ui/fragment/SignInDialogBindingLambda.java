/*
 * Function1 pairing two View callbacks of SignInDialogFragment that need only the dialog's view
 * binding, not the fragment; switchCase 0 calls showDescriptionPanel, any other value calls
 * showSignInDataPanel, and the handler's result is returned.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.lormevio.qygf.databinding.FragmentSignInDialogBinding;

import kotlin.jvm.functions.Function1;

public final class SignInDialogBindingLambda implements Function1 {
    public final int switchCase;
    public final FragmentSignInDialogBinding binding;

    public SignInDialogBindingLambda(FragmentSignInDialogBinding fragmentSignInDialogBinding, int i) {
        this.switchCase = i;
        this.binding = fragmentSignInDialogBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches cast the argument to View, so a non-View input throws ClassCastException.
        switch (this.switchCase) {
            case 0:
                return SignInDialogFragment.showDescriptionPanel(this.binding, (View) obj);
            default:
                return SignInDialogFragment.showSignInDataPanel(this.binding, (View) obj);
        }
    }
}
