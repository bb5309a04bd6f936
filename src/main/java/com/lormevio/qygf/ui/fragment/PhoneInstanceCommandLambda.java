package com.lormevio.qygf.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument callback. switchCase 0 continues the phone play launch, and any other value
 * refreshes the fragment coordinator. Case 0 returns the handler's result unchanged, the refresh
 * returns Unit.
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
                this.fragment.refreshFragmentCoordinator();
                return Unit.INSTANCE;
        }
    }
}
