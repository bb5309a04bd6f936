/*
 * Asks the owning CertificationActivity to recompute its submit state after each edit, so the
 * submit control tracks what is typed. Only onTextChanged does any work; the before and after
 * callbacks and the private helpers are empty.
 */
package com.lormevio.qygf.ui.act;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本变化时让 CertificationActivity 刷新提交状态。
 */
public final class CertificationTextWatcher implements TextWatcher {

    /**
     * Chooses a branch in onTextChanged. As written, 0 and every other value reach the same
     * updateSubmitState call.
     */
    private final int mode;

    private final CertificationActivity activity;

    public CertificationTextWatcher(CertificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void onCharsBefore(int start, int count, int after, CharSequence s) {}

    private void onCharsAfter(int start, int count, int after, CharSequence s) {}

    private void onEditableBefore(Editable s) {}

    private void onEditableAfter(Editable s) {}

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    switch (mode) {
        case 0:
            activity.updateSubmitState();
            break;
        default:
            activity.updateSubmitState();
            break;
    }
    }
}
