/*
 * Click listener that dismisses a dialog and then passes an int choice to a
 * PhoneGamePlayClickHandler: index 0 passes 0 and any other index passes 1.
 */
package com.lormevio.qygf.utils;

import android.app.Dialog;
import android.view.View;

import com.lormevio.qygf.ui.act.PhoneGamePlayClickHandler;

public final class DialogIntCallbackListener implements View.OnClickListener {
    public final int index;
    public final Dialog dialog;
    public final PhoneGamePlayClickHandler callback;

    public DialogIntCallbackListener(Dialog dialog, PhoneGamePlayClickHandler phoneGamePlayClickHandler, int index) {
        this.index = index;
        this.dialog = dialog;
        this.callback = phoneGamePlayClickHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.dialog.dismiss();
                // The callback is called with no null check, so it must be non-null.
                this.callback.invoke(Integer.valueOf(0));
                return;
            default:
                this.dialog.dismiss();
                this.callback.invoke(Integer.valueOf(1));
                return;
        }
    }
}
