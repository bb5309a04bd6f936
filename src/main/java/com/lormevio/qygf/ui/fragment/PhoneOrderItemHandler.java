/*
 * Turns clicks on one order list row into actions that carry that row's order and binding. The
 * mode is fixed by which constructor is used. Mode 0 opens the goods detail and mode 1 opens the
 * payment page. Both pass the clicked View along.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.lormevio.qygf.bean.res.PhoneOrderInfo;
import com.lormevio.qygf.databinding.ItemPhoneOrderListBinding;

public final class PhoneOrderItemHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final ItemPhoneOrderListBinding binding;

    /**
     * The parameter order selects the mode. Binding first gives mode 0, the goods detail, and
     * order first (the second constructor) gives mode 1, the pay page.
     */
    public PhoneOrderItemHandler(ItemPhoneOrderListBinding itemPhoneOrderListBinding, PhoneOrderInfo phoneOrderInfo) {
        this.mode = 0;
        this.binding = itemPhoneOrderListBinding;
        this.order = phoneOrderInfo;
    }

    /**
     * Each handler is bound to a single order, so a click always acts on the row it was created
     * for.
     */
    public final PhoneOrderInfo order;

    public PhoneOrderItemHandler(PhoneOrderInfo phoneOrderInfo, ItemPhoneOrderListBinding itemPhoneOrderListBinding) {
        this.mode = 1;
        this.order = phoneOrderInfo;
        this.binding = itemPhoneOrderListBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return PhoneOrderListFragment.openGoodsDetail(this.order, this.binding, (View)obj);
            default:
                return PhoneOrderListFragment.openPayPage(this.order, this.binding, (View)obj);
        }
    }
}
