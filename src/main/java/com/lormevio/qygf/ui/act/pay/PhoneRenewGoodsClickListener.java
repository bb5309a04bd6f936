/*
 * Handles the plus and minus buttons on the renewal goods screen: kind 0 adds one to the
 * activity's quantity and any other kind subtracts one. After a change, tvNum shows the new count
 * and updatePayText refreshes the pay text from the activity's state.
 */
package com.lormevio.qygf.ui.act.pay;

import android.view.View;

import com.lormevio.qygf.databinding.ActivityPhoneRenewGoodsBinding;

public final class PhoneRenewGoodsClickListener implements View.OnClickListener {
    // 0: increase the quantity, otherwise decrease it
    public final int kind;
    public final PhoneRenewGoodsActivity activity;
    public final ActivityPhoneRenewGoodsBinding binding;

    public PhoneRenewGoodsClickListener(PhoneRenewGoodsActivity phoneRenewGoodsActivity, ActivityPhoneRenewGoodsBinding activityPhoneRenewGoodsBinding, int i) {
        this.kind = i;
        this.activity = phoneRenewGoodsActivity;
        this.binding = activityPhoneRenewGoodsBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PhoneRenewGoodsActivity phoneRenewGoodsActivity = this.activity;
                // The count is stored on the activity before the refresh, so updatePayText runs
                // after the new value is in place.
                int i = phoneRenewGoodsActivity.quantity + 1;
                phoneRenewGoodsActivity.quantity = i;
                this.binding.tvNum.setText(String.valueOf(i));
                phoneRenewGoodsActivity.updatePayText();
                return;
            default:
                PhoneRenewGoodsActivity phoneRenewGoodsActivity2 = this.activity;
                // Decreasing is blocked at exactly 1, so counts of 1 or more stop there. For
                // example, 2 goes to 1, and the next click changes nothing and skips the refresh.
                if (phoneRenewGoodsActivity2.quantity != 1) {
                    int i2 = phoneRenewGoodsActivity2.quantity - 1;
                    phoneRenewGoodsActivity2.quantity = i2;
                    this.binding.tvNum.setText(String.valueOf(i2));
                    phoneRenewGoodsActivity2.updatePayText();
                    return;
                }
                return;
        }
    }
}
