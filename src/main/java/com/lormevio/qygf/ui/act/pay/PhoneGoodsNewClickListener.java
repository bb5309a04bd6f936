/*
 * Handles the plus and minus buttons on the newer goods screen: kind 0 adds one and any other kind
 * subtracts one. The activity's priceType field serves as the count. It is shown in tvNum, and
 * updateTotalPrice is called after every change.
 */
package com.lormevio.qygf.ui.act.pay;

import android.view.View;

import com.lormevio.qygf.databinding.ActivityPhoneGoodsNewBinding;

public final class PhoneGoodsNewClickListener implements View.OnClickListener {
    // 0: increase the number, otherwise decrease it
    public final int kind;
    public final PhoneGoodsNewActivity activity;
    public final ActivityPhoneGoodsNewBinding binding;

    public PhoneGoodsNewClickListener(PhoneGoodsNewActivity phoneGoodsNewActivity, ActivityPhoneGoodsNewBinding activityPhoneGoodsNewBinding, int i) {
        this.kind = i;
        this.activity = phoneGoodsNewActivity;
        this.binding = activityPhoneGoodsNewBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PhoneGoodsNewActivity phoneGoodsNewActivity = this.activity;
                // priceType is stored before updateTotalPrice runs, so that method is called after
                // the new count is in place.
                int i = phoneGoodsNewActivity.priceType + 1;
                phoneGoodsNewActivity.priceType = i;
                this.binding.tvNum.setText(String.valueOf(i));
                phoneGoodsNewActivity.updateTotalPrice();
                return;
            default:
                PhoneGoodsNewActivity phoneGoodsNewActivity2 = this.activity;
                // At 1 the click is ignored, so decrements from 1 or more stop there. For example,
                // 2 goes to 1, and the next click leaves it at 1.
                if (phoneGoodsNewActivity2.priceType != 1) {
                    int i2 = phoneGoodsNewActivity2.priceType - 1;
                    phoneGoodsNewActivity2.priceType = i2;
                    this.binding.tvNum.setText(String.valueOf(i2));
                    phoneGoodsNewActivity2.updateTotalPrice();
                    return;
                }
                return;
        }
    }
}
