/*
 * Click listener that dismisses a dialog and then runs a no-argument callback; the index picks a
 * switch case, and every case dismisses before invoking. Case 2 and the default skip a null
 * callback, while cases 0, 1 and 3 call it unchecked, so those indices need a non-null callback.
 */
package com.lormevio.qygf.utils;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogCallbackListener implements View.OnClickListener {
    public final int index;
    public final Dialog dialog;
    public final Function0 callback;

    public DialogCallbackListener(Dialog dialog, Function0 actionCallback, int index) {
        this.index = index;
        this.dialog = dialog;
        this.callback = actionCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // Dismissing first means the callback runs after dismiss has been requested.
                this.dialog.dismiss();
                this.callback.invoke();
                return;
            case 1:
                this.dialog.dismiss();
                this.callback.invoke();
                return;
            case 2:
                this.dialog.dismiss();
                if (this.callback != null) {
                    this.callback.invoke();
                }
                return;
            case 3:
                this.dialog.dismiss();
                this.callback.invoke();
                return;
            default:
                this.dialog.dismiss();
                if (this.callback != null) {
                    this.callback.invoke();
                }
                return;
        }
    }
}
