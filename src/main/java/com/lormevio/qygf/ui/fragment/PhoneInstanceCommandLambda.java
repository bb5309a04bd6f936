package com.lormevio.qygf.ui.fragment;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback. switchCase 0 continues the phone play launch, and any other value
 * refreshes the fragment coordinator. Both return the handler's result unchanged.
 */
public final class PhoneInstanceCommandLambda implements Function0 {
    public final int switchCase;
    public final PhoneInstanceCommandFragment fragment;

    public PhoneInstanceCommandLambda(PhoneInstanceCommandFragment phoneInstanceCommandFragment, int i) {
        this.switchCase = i;
        this.fragment = phoneInstanceCommandFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switchCase) {
            case 0:
                return PhoneInstanceCommandFragment.continueLaunchPhonePlay(this.fragment);
            default:
                return PhoneInstanceCommandFragment.refreshFragmentCoordinator(this.fragment);
        }
    }
}
