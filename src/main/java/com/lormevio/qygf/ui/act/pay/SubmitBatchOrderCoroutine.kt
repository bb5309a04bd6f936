/*
 * Coroutine body that posts a batch order for the selected instances' codes, then starts payment
 * with the returned order number and total price.
 */
package com.lormevio.qygf.ui.act.pay

import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneMakeOrder
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import kotlinx.coroutines.CoroutineScope
import app.pay.OrderPayHelper

class SubmitBatchOrderCoroutine(private val activity: PhoneGoodsNewActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val instanceCodes = activity.selectedInstances.map { it.instanceCode }
        val batch = scope.Post<PhoneMakeOrder>(
            "order/batch-make-order",
            block = ClickActionDispatcher(7, activity, instanceCodes)
        )
        // await suspends until the order response arrives; a failed request throws before payment
        // starts.
        OrderPayHelper.startOrderPay(
            activity,
            batch.await().order_num,
            activity.totalPrice
        )
    }
}
