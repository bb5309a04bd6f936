/*
 * Text watcher for the authorize-password binding that, after each edit, shows the typed length
 * out of six in a tip view: kind 0 writes to tvTip1, and any other kind writes to tvTip2. The
 * before-change and on-change callbacks do nothing.
 */
package com.lormevio.qygf.ui.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.lormevio.qygf.databinding.ActivityPhoneAuthorizePwdBinding;
import com.lormevio.qygf.utils.UtilHelpers;

public final class PinInputWatcher implements TextWatcher {
    public final ActivityPhoneAuthorizePwdBinding binding;
    public final int kind;

    public PinInputWatcher(ActivityPhoneAuthorizePwdBinding activityPhoneAuthorizePwdBinding, int kind) {
        this.kind = kind;
        this.binding = activityPhoneAuthorizePwdBinding;
    }

    private final void notifyAfterEdit(int start, int count, int after, CharSequence text) {
    }

    private final void notifyBeforeEdit(int start, int count, int after, CharSequence text) {
    }

    private final void notifyChanged(int start, int count, int after, CharSequence text) {
    }

    private final void notifyEdit(int start, int count, int after, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0: {
                Object[] args = new Object[1];
                // String.valueOf turns a null Editable into the four-letter text "null", which
                // would show as 4/6.
                String text = String.valueOf(editable);
                args[0] = text;
                TextView tvTip1 = this.binding.tvTip1;
                // The text and a count string are passed on; for three typed characters the count
                // string is "3/6".
                UtilHelpers.setFormattedText(args, 1, text.length() + "/6", tvTip1);
                return;
            }
            default: {
                Object[] args = new Object[1];
                String text = String.valueOf(editable);
                args[0] = text;
                TextView tvTip2 = this.binding.tvTip2;
                UtilHelpers.setFormattedText(args, 1, text.length() + "/6", tvTip2);
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        int currentKind = this.kind;
        switch (currentKind) {
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        int currentKind = this.kind;
        switch (currentKind) {
            default:
        }
    }
}
