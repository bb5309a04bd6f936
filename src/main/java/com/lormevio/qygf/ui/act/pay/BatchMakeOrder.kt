/*
 * Places one order covering several phone instances, then hands the returned order number to the
 * payment flow.
 */
package com.lormevio.qygf.ui.act.pay

import app.pay.OrderPayHelper
import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhoneMakeOrder
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import kotlinx.coroutines.CoroutineScope

class BatchMakeOrder(
    private val phoneInstanceList: List<PhoneInstance>,
    private val activity: PhoneRenewGoodsActivity
) {

    suspend fun CoroutineScope.submit() {
        // Only the instance codes are sent, in list order; await suspends until the reply arrives,
        // so payment starts only after the order call returns.
        val makeOrder =
            Post<PhoneMakeOrder>(
                "order/batch-make-order",
                block = ClickActionDispatcher(11, activity, phoneInstanceList.map { it.instanceCode })
            ).await()
        // The amount comes from the activity when this line runs, not from the order response.
        OrderPayHelper.startOrderPay(activity, makeOrder.order_num, activity.totalPrice)
    }
}
