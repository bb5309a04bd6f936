/*
 * Forwards backspace key events from a verification-code cell to PVerificationCodeInput's static
 * handler, passing along the key action.
 */
package com.lormevio.qygf.widgets;

import android.view.KeyEvent;
import android.view.View;

public final class BackspaceKeyListener implements View.OnKeyListener {
    public final PVerificationCodeInput view;

    public BackspaceKeyListener(PVerificationCodeInput pVerificationCodeInput) {
        this.view = pVerificationCodeInput;
    }

    @Override // android.view.View.OnKeyListener
    public final synchronized boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // 67 is the delete (backspace) key code
        if (keyCode == 67) {
            // Both the key-down and key-up events reach the handler, because the action is passed
            // through rather than filtered here.
            PVerificationCodeInput.handleBackspace(this.view, keyEvent.getAction());
        }
        // Returning false leaves the event unconsumed, so the view's default key handling still
        // runs after the handler.
        return false;
    }
}
