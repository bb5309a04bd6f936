package com.lormevio.qygf.ui.fragment;

import functions.ActionCallback;

/**
 * No-argument callback. switchCase 0 refreshes the parent after a recycle, and any other value
 * refreshes it after an error.
 */
public final class PhoneInstanceLambda implements ActionCallback {
    public final int switchCase;
    public final PhoneInstanceFragment fragment;

    public PhoneInstanceLambda(PhoneInstanceFragment phoneInstanceFragment, int i) {
        this.switchCase = i;
        this.fragment = phoneInstanceFragment;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.switchCase) {
            case 0:
                return PhoneInstanceFragment.refreshParentAfterRecycle(this.fragment);
            default:
                return PhoneInstanceFragment.refreshParentAfterError(this.fragment);
        }
    }
}
