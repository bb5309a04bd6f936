/*
 * Reacts to edits in either password field on the set-password screen. It clears that field's tip
 * text, then has the activity recompute the confirm button through the static updateConfirmButton.
 * kind 0 clears tvPwdTip, and any other kind clears tvPwdTip2. The activity and the binding are
 * both kept because the static helper takes both. Only afterTextChanged acts.
 */
package com.lormevio.qygf.ui.act.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.lormevio.qygf.databinding.ActivityLoginSetPasswordBinding;

public final class SetPasswordTextWatcher implements TextWatcher {
    // 0: watches the first password field, otherwise the confirmation field
    public final int kind;
    public final ActivityLoginSetPasswordBinding binding;
    public final LoginSetPasswordActivity activity;

    public SetPasswordTextWatcher(ActivityLoginSetPasswordBinding binding, LoginSetPasswordActivity activity, int i) {
        this.kind = i;
        this.binding = binding;
        this.activity = activity;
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
                ActivityLoginSetPasswordBinding binding = this.binding;
                // Clearing first removes any message about the old text as soon as the user edits.
                // Whether updateConfirmButton sets a new message is up to that method.
                binding.tvPwdTip.setText("");
                LoginSetPasswordActivity.updateConfirmButton(this.activity, binding);
                return;
            default:
                ActivityLoginSetPasswordBinding binding2 = this.binding;
                // The same two steps as the first branch, applied to the confirmation field's tip.
                binding2.tvPwdTip2.setText("");
                LoginSetPasswordActivity.updateConfirmButton(this.activity, binding2);
                return;
        }
    }
}
