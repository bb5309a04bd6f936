/*
 * Places an order and then starts payment for it. The POST to order/make-order carries the goods
 * id, quantity, a fixed yunType of 1, a method flag and an order_from value. The returned order
 * number and the displayed total price are then handed to OrderPayHelper.
 */
package com.lormevio.qygf.ui.act.pay

import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.databinding.ActivityPhoneOrderConfirmBinding
import kotlinx.coroutines.CoroutineScope
import app.pay.OrderPayHelper

suspend fun CoroutineScope.makeOrderCoroutine(
    activity: PhoneOrderConfirmActivity,
    binding: ActivityPhoneOrderConfirmBinding,
    info:PhoneGoodsInfo,
    num:Int
) {
    val res = makeOrderRequestCoroutine("order/make-order"){
        this.addQuery("goodsId", info.id)
        this.addQuery("num", num)
        this.addQuery("yunType", 1)
        // The method is 2 when tvMerge is not selected and 1 when it is.
        this.addQuery(
            "method",
            if (!activity.mViewBind.tvMerge.isSelected) 2 else 1
        )
        this.addQuery("order_from", activity.intent.getIntExtra("params_key_goods_type", 0))
    }
    // The price comes from the total-price text already on screen, not from a fresh calculation.
    OrderPayHelper.startOrderPay(
        context = activity,
        orderNum = res.order_num,
        orderPrice = binding.tvTotalPrice.text.toString()
    )
}
