package com.lormevio.qygf.ui.fragment;

import functions.ActionCallback;

/**
 * No-argument callback. switchCase 0 continues the phone play launch, and any other value
 * refreshes the fragment coordinator. Both return the handler's result unchanged.
 */
public final class PhoneInstanceCommandLambda implements ActionCallback {
    public final int switchCase;
    public final PhoneInstanceCommandFragment fragment;

    public PhoneInstanceCommandLambda(PhoneInstanceCommandFragment phoneInstanceCommandFragment, int i) {
        this.switchCase = i;
        this.fragment = phoneInstanceCommandFragment;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.switchCase) {
            case 0:
                return PhoneInstanceCommandFragment.continueLaunchPhonePlay(this.fragment);
            default:
                return PhoneInstanceCommandFragment.refreshFragmentCoordinator(this.fragment);
        }
    }
}
