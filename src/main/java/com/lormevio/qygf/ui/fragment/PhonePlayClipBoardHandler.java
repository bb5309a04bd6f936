/*
 * Maps click callbacks from the clipboard dialog to its static handlers. Mode 0 closes the dialog,
 * mode 1 clears it, and any other mode runs the add action. Each call passes the dialog and the
 * clicked View.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

public final class PhonePlayClipBoardHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final PhonePlayClipBoardDialog dialog;

    public PhonePlayClipBoardHandler(PhonePlayClipBoardDialog phonePlayClipBoardDialog, int mode) {
        this.mode = mode;
        this.dialog = phonePlayClipBoardDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        // The mode is fixed when the handler is built, so each view is given a handler made with
        // its own mode value.
        int mode = this.mode;
        switch (mode) {
            case 0:
                return PhonePlayClipBoardDialog.onCloseClick(this.dialog, (View)obj);
            case 1:
                return PhonePlayClipBoardDialog.onClearClick(this.dialog, (View)obj);
            default:
                return PhonePlayClipBoardDialog.onAddClick(this.dialog, (View)obj);
        }
    }
}
