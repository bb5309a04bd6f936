/*
 * Implements TextWatcher with callbacks that change no field or view state, so attaching it leaves
 * the edited text and the screen as they were.
 */
package com.lormevio.qygf.ui.act.setting;

import android.text.Editable;
import android.text.TextWatcher;

public final class NoOpTextWatcher implements TextWatcher {

    public NoOpTextWatcher() {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = String.valueOf(s);
    }
}
