/*
 * Makes the two payment method rows behave as one choice. Clicking a row marks it selected and
 * clears the other, so only one row shows as chosen afterward. kind 0 selects clPayWechat, and any
 * other kind selects clPayAli.
 */
package com.lormevio.qygf.ui.act.pay;

import android.view.View;

import com.lormevio.qygf.basic.act.BasicTitleVBActivity;
import com.lormevio.qygf.databinding.ActivityPhoneOrderPayBinding;

public final class OrderPayMethodClickListener implements View.OnClickListener {
    // 0: select WeChat pay, otherwise Alipay
    public final int kind;
    public final OrderPayActivity activity;

    public OrderPayMethodClickListener(OrderPayActivity orderPayActivity, int i) {
        this.kind = i;
        this.activity = orderPayActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // The activity is held as its base type. getMViewBind returns the generic binding, which
        // is cast to the pay screen's binding at each use.
        BasicTitleVBActivity basicTitleVBActivity = this.activity;
        switch (i) {
            // Both rows are set in every branch, so an earlier selection is undone whichever row
            // was chosen before.
            case 0:
                ((ActivityPhoneOrderPayBinding) basicTitleVBActivity.getMViewBind()).clPayWechat.setSelected(true);
                ((ActivityPhoneOrderPayBinding) basicTitleVBActivity.getMViewBind()).clPayAli.setSelected(false);
                return;
            default:
                ((ActivityPhoneOrderPayBinding) basicTitleVBActivity.getMViewBind()).clPayWechat.setSelected(false);
                ((ActivityPhoneOrderPayBinding) basicTitleVBActivity.getMViewBind()).clPayAli.setSelected(true);
                return;
        }
    }
}
