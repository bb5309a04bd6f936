/*
 * Wraps a single call to the activity's handlePaySuccess with a stored order number, so it can be
 * passed around as a no-argument Kotlin callback. kind 0 passes true as the second argument and
 * any other kind passes false; what the flag means is decided by handlePaySuccess.
 */
package com.lormevio.qygf.ui.act.pay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToolsMallPaySuccessAction implements Function0<Object> {
    // 0: passes true to handlePaySuccess, otherwise false
    public final int kind;
    public final ToolsMallOrderPaySuccessActivity activity;
    public final String orderNo;

    public ToolsMallPaySuccessAction(ToolsMallOrderPaySuccessActivity toolsMallOrderPaySuccessActivity, String str, int i) {
        this.kind = i;
        this.activity = toolsMallOrderPaySuccessActivity;
        this.orderNo = str;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        String str = this.orderNo;
        ToolsMallOrderPaySuccessActivity toolsMallOrderPaySuccessActivity = this.activity;
        // Both branches pass the same order number, and they differ only in the boolean argument.
        switch (i) {
            case 0:
                toolsMallOrderPaySuccessActivity.handlePaySuccess(str, true);
                return Unit.INSTANCE;
            default:
                toolsMallOrderPaySuccessActivity.handlePaySuccess(str, false);
                return Unit.INSTANCE;
        }
    }
}
