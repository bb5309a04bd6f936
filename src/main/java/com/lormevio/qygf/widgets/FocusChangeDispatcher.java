package com.lormevio.qygf.widgets;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Focus listener for the cells of PVerificationCodeInput (kind 0): swaps each cell's background
 * between the normal and the focused drawable. Any other kind does nothing; appcompat's SearchView
 * forwards its query focus changes itself.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final ViewGroup group;

    public FocusChangeDispatcher(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.group = viewGroup;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        ViewGroup viewGroup = this.group;
        switch (kind) {
            case 0:
                PVerificationCodeInput pVerificationCodeInput = (PVerificationCodeInput) viewGroup;
                EditText editText = (EditText) view;
                Drawable drawable = pVerificationCodeInput.normalBackground;
                // On focus loss the normal drawable is used, on focus gain the focused one. When
                // the matching drawable is null, the background is left as it is.
                if (drawable != null && !hasFocus) {
                    editText.setBackground(drawable);
                    return;
                }
                Drawable drawable2 = pVerificationCodeInput.focusedBackground;
                if (drawable2 == null || !hasFocus) {
                    return;
                }
                editText.setBackground(drawable2);
                return;
            default:
                return;
        }
    }
}
