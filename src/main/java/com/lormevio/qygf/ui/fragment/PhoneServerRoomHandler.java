/*
 * Maps the server room dialog's click callbacks to its static handlers. Mode 0 dismisses the
 * dialog and any other mode confirms, each given the fragment and the clicked View.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

public final class PhoneServerRoomHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final PhoneServerRoomDialogFragment fragment;

    public PhoneServerRoomHandler(PhoneServerRoomDialogFragment phoneServerRoomDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = phoneServerRoomDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return PhoneServerRoomDialogFragment.onDismissClick(this.fragment, (View)obj);
            default:
                return PhoneServerRoomDialogFragment.onConfirmClick(this.fragment, (View)obj);
        }
    }
}
