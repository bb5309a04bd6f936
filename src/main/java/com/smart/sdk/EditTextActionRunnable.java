/*
 * Runnable that, when run, either shows or hides the input view of one EditText through static
 * BaseSdk helpers, depending on the action code fixed at construction.
 */
package com.smart.sdk;

import android.widget.EditText;

public final class EditTextActionRunnable implements Runnable {
    public final int action;
    public final BaseSdk sdk;
    public final EditText editText;

    public EditTextActionRunnable(final BaseSdk sdk, final EditText editText, final int action) {
        this.action = action;
        this.sdk = sdk;
        this.editText = editText;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Only action 0 shows the input view; any other value, such as 1 or -1, hides it.
            case 0:
                BaseSdk.showInputViewOf(this.sdk, this.editText);
                return;
            default:
                BaseSdk.hideInputViewOf(this.sdk, this.editText);
        }
    }
}
