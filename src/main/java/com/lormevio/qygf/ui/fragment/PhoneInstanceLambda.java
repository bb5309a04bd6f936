/*
 * Function0 that packs two no-argument callbacks of PhoneInstanceFragment into one class;
 * switchCase 0 calls refreshParentAfterRecycle and any other value calls refreshParentAfterError,
 * returning the handler's result unchanged.
 */
package com.lormevio.qygf.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class PhoneInstanceLambda implements Function0 {
    /**
     * Fixed at construction, so a given instance always runs the same branch.
     */
    public final int switchCase;
    public final PhoneInstanceFragment fragment;

    public PhoneInstanceLambda(PhoneInstanceFragment phoneInstanceFragment, int i) {
        this.switchCase = i;
        this.fragment = phoneInstanceFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switchCase) {
            case 0:
                return PhoneInstanceFragment.refreshParentAfterRecycle(this.fragment);
            default:
                return PhoneInstanceFragment.refreshParentAfterError(this.fragment);
        }
    }
}
