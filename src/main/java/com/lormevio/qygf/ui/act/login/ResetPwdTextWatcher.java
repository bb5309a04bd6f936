/*
 * Enables the reset-password confirm button only while both password fields hold text. One watcher
 * is made per field, and both share the same binding: kind 0 watches etPwd, and any other kind
 * watches etPwd2. Each watcher takes the changed text from the Editable and reads the other field
 * from the binding. Only afterTextChanged does anything; the other two callbacks leave the state
 * unchanged.
 */
package com.lormevio.qygf.ui.act.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.lormevio.qygf.databinding.ActivityLoginResetPwdBinding;

public final class ResetPwdTextWatcher implements TextWatcher {
    // 0: watches the first password field, otherwise the confirmation field
    public final int kind;
    public final ActivityLoginResetPwdBinding binding;

    public ResetPwdTextWatcher(ActivityLoginResetPwdBinding binding, int i) {
        this.kind = i;
        this.binding = binding;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0:
                // The Editable is the first field's new text, so only the confirmation field is
                // read from the binding.
                String string = String.valueOf(s);
                ActivityLoginResetPwdBinding binding = this.binding;
                String string2 = binding.etPwd2.getText().toString();
                // For example, "ab" with an empty second field gives false, and "ab" with "cd"
                // gives true.
                binding.tvConfirm.setEnabled(string.length() > 0 && string2.length() > 0);
                return;
            default:
                ActivityLoginResetPwdBinding binding2 = this.binding;
                // The roles are swapped here: the binding supplies the first field and the
                // Editable is the confirmation field's new text.
                String string3 = binding2.etPwd.getText().toString();
                String string4 = String.valueOf(s);
                binding2.tvConfirm.setEnabled(string3.length() > 0 && string4.length() > 0);
                return;
        }
    }
}
