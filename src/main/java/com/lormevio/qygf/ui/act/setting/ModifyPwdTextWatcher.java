/*
 * Keeps the change-password confirm button enabled only while both password fields hold text. Mode
 * 0 treats the edited text as the first password and reads the second field from the binding, and
 * any other mode does the reverse. An instance of each mode therefore runs the same check
 * whichever field it watches.
 */
package com.lormevio.qygf.ui.act.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.lormevio.qygf.databinding.ActivitySettingModifyPwdBinding;

public final class ModifyPwdTextWatcher implements TextWatcher {
    public final int mode;
    public final ActivitySettingModifyPwdBinding binding;

    public ModifyPwdTextWatcher(ActivitySettingModifyPwdBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0 -> {
                String pwd1 = String.valueOf(s);
                String pwd2 = binding.etPwd2.getText().toString();
                // The button is re-evaluated on each edit, so it turns off again when a field is
                // cleared. For example, a first password of "abc" and an empty second field give 3
                // > 0 && 0 > 0, which is false, so the button stays disabled.
                binding.tvConfirm.setEnabled(pwd1.length() > 0 && pwd2.length() > 0);

            }
            default -> {
                String pwd1 = binding.etPwd.getText().toString();
                String pwd2 = String.valueOf(s);
                binding.tvConfirm.setEnabled(pwd1.length() > 0 && pwd2.length() > 0);

            }
        }
    }

    private void ignoreBeforeTextChangedFirst(int start, int before, int count, CharSequence s) {

    }

    /**
     * Only the finished edit matters here, so the before and during callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    private void ignoreBeforeTextChangedSecond(int start, int before, int count, CharSequence s) {
    }

    private void ignoreTextChangedFirst(int start, int before, int count, CharSequence s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void ignoreTextChangedSecond(int start, int before, int count, CharSequence s) {

    }
}
