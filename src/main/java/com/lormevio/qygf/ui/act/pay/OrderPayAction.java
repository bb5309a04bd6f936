/*
 * One Function0 class stands for four order-pay screen actions, chosen by kind, so the activity
 * can hand out callbacks without a separate class for each. Every branch returns Unit.INSTANCE,
 * the value a Kotlin lambda with no result has to return.
 */
package com.lormevio.qygf.ui.act.pay;

import com.lormevio.qygf.R;
import com.lormevio.qygf.basic.BasicWebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderPayAction implements Function0<Object> {
    // selects which of the order pay actions this instance runs
    public final int kind;
    public final OrderPayActivity activity;

    public OrderPayAction(OrderPayActivity orderPayActivity, int i) {
        this.kind = i;
        this.activity = orderPayActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        OrderPayActivity orderPayActivity = this.activity;
        // kind 0 closes the screen, 1 submits the payment, 2 shows the exit dialog, and any other
        // value opens the service terms page.
        switch (i) {
            case 0:
                orderPayActivity.finish();
                return Unit.INSTANCE;
            case 1:
                orderPayActivity.submitPay();
                return Unit.INSTANCE;
            case 2:
                orderPayActivity.showExitDialog();
                return Unit.INSTANCE;
            default:
                // The page title is the app name from resources followed by a fixed suffix, so it
                // follows the app's localized name.
                BasicWebActivity.Companion.launch(orderPayActivity, orderPayActivity.getString(R.string.app_name) + "会员服务协议", "https://download.vendor.example/html/terms/yun_service.html");
                return Unit.INSTANCE;
        }
    }
}
