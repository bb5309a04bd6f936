/*
 * Handles the plus and minus buttons on the first order screen: kind 0 raises the activity's
 * quantity by one and any other kind lowers it. Each change is written to the field, shown in
 * tvNum and followed by updatePayText, in that order.
 */
package com.lormevio.qygf.ui.act.pay;

import android.view.View;

import com.lormevio.qygf.databinding.ActivityPhoneOrderFirstBinding;

public final class PhoneOrderFirstClickListener implements View.OnClickListener {
    // 0: increase the quantity, otherwise decrease it
    public final int kind;
    public final PhoneOrderFirstActivity activity;
    public final ActivityPhoneOrderFirstBinding binding;

    public PhoneOrderFirstClickListener(PhoneOrderFirstActivity activity, ActivityPhoneOrderFirstBinding binding, int i) {
        this.kind = i;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PhoneOrderFirstActivity phoneOrderFirstActivity = this.activity;
                // The count is stored before the label and pay text are refreshed, so
                // updatePayText runs after the new value is in place.
                int i = phoneOrderFirstActivity.quantity + 1;
                phoneOrderFirstActivity.quantity = i;
                this.binding.tvNum.setText(String.valueOf(i));
                phoneOrderFirstActivity.updatePayText();
                return;
            default:
                PhoneOrderFirstActivity phoneOrderFirstActivity2 = this.activity;
                // A click at 1 leaves everything unchanged, so counts of 1 or more stop at 1. For
                // example, 4 goes to 3, then 2, then 1, then stays at 1.
                if (phoneOrderFirstActivity2.quantity != 1) {
                    int i2 = phoneOrderFirstActivity2.quantity - 1;
                    phoneOrderFirstActivity2.quantity = i2;
                    this.binding.tvNum.setText(String.valueOf(i2));
                    phoneOrderFirstActivity2.updatePayText();
                    return;
                }
                return;
        }
    }
}
