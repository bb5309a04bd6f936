/*
 * After every edit of a watched field, asks the phone-authorize fragment to recheck its confirm
 * state from the view binding.
 */
package com.lormevio.qygf.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.lormevio.qygf.databinding.FragmentPhoneAuthorizeBinding;

public final class PhoneAuthorizeTextWatcher implements TextWatcher {
    public final int mode;
    public final PhoneAuthorizeFragment fragment;
    public final FragmentPhoneAuthorizeBinding binding;

    public PhoneAuthorizeTextWatcher(PhoneAuthorizeFragment fragment, FragmentPhoneAuthorizeBinding binding, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * Mid-edit callbacks do nothing, so the recheck runs once per completed change rather than up
     * to three times.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both branches make the same call, so the mode does not change what happens. The edited
        // text s is not passed on: updateConfirmStatus gets only the binding, so its result
        // depends on what the bound views hold. Instances made for different fields therefore
        // behave identically.
        switch (mode) {
            case 0 -> {
                fragment.updateConfirmStatus(binding);
            }
            default -> {
                fragment.updateConfirmStatus(binding);
            }
        }
    }

    private void ignoreBeforeTextChangedFirst(int start, int before, int count, CharSequence s) {

    }

    private void ignoreBeforeTextChangedSecond(int start, int before, int count, CharSequence s) {

    }

    private void ignoreTextChangedFirst(int start, int before, int count, CharSequence s) {

    }

    private void ignoreTextChangedSecond(int start, int before, int count, CharSequence s) {

    }
}
