/*
 * Posts the order pay check on the IO dispatcher and, once it completes, sends the user to a pay
 * success screen and closes the activity. The response value is discarded, so only completion
 * matters. The order number is read from the activity's own intent and passed on under the same
 * extra key.
 */
package com.lormevio.qygf.ui.act.pay

import android.content.Intent
import com.bumptech.glide.c_2
import com.drake.net.internal.NetDeferred
import app.common.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class OrderPayStatusChecker(
    private val activity: OrderPayActivity
) {

    suspend fun check(scope: CoroutineScope) {
        val clickHandler = OrderPayClickHandler(activity, 3)
        NetDeferred(
            scope.async(AppUtils.addDefaultElement(Dispatchers.IO)) {
                OrderPayCheckRequest("store/check-order-pay", null, clickHandler).invoke(this)
            }
        ).await()
            
        // Order type 4 stops here with no navigation. Other types open the mall success screen
        // when goodsInfo is set and the phone success screen otherwise.
        if (activity.orderType != 4) {
            if (activity.goodsInfo != null) {
                val orderNum = c_2.H(activity.intent.getStringExtra("params_key_order_num"))
                val intent = Intent(activity, ToolsMallOrderPaySuccessActivity::class.java)
                intent.putExtra("params_key_order_num", orderNum)
                activity.startActivity(intent)
                activity.finish()
            } else {
                val orderNum = c_2.H(activity.intent.getStringExtra("params_key_order_num"))
                val intent = Intent(activity, PhoneOrderPaySuccessActivity::class.java)
                intent.putExtra("params_key_order_num", orderNum)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
