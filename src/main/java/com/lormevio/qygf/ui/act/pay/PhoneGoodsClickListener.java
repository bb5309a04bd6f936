/*
 * Handles the plus and minus buttons for the goods quantity: kind 0 adds one and any other kind
 * subtracts one. The count lives in the activity's quantity field. After each change, tvNum shows
 * the new count and updatePayText refreshes the pay text.
 */
package com.lormevio.qygf.ui.act.pay;

import android.view.View;

import com.lormevio.qygf.databinding.ActivityPhoneGoodsBinding;

public final class PhoneGoodsClickListener implements View.OnClickListener {
    // 0: increase the quantity, otherwise decrease it
    public final int kind;
    public final PhoneGoodsActivity activity;
    public final ActivityPhoneGoodsBinding binding;

    public PhoneGoodsClickListener(PhoneGoodsActivity phoneGoodsActivity, ActivityPhoneGoodsBinding activityPhoneGoodsBinding, int i) {
        this.kind = i;
        this.activity = phoneGoodsActivity;
        this.binding = activityPhoneGoodsBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PhoneGoodsActivity phoneGoodsActivity = this.activity;
                // The field is written first, so updatePayText runs only after the new count is
                // stored.
                int i = phoneGoodsActivity.quantity + 1;
                phoneGoodsActivity.quantity = i;
                this.binding.tvNum.setText(String.valueOf(i));
                phoneGoodsActivity.updatePayText();
                return;
            default:
                PhoneGoodsActivity phoneGoodsActivity2 = this.activity;
                // A click at 1 does nothing, so a count of 1 or more stops at 1. For example, 3
                // goes to 2 and then 1, and further clicks leave it at 1.
                if (phoneGoodsActivity2.quantity != 1) {
                    int i2 = phoneGoodsActivity2.quantity - 1;
                    phoneGoodsActivity2.quantity = i2;
                    this.binding.tvNum.setText(String.valueOf(i2));
                    phoneGoodsActivity2.updatePayText();
                    return;
                }
                return;
        }
    }
}
