/*
 * Requests a payment URL on the IO dispatcher and opens it in PayWebActivity. The first time it
 * runs, it also starts a repeating three-second ticker on the activity.
 */
package com.lormevio.qygf.ui.act.pay

import com.drake.net.internal.NetDeferred
import com.drake.net.time.Interval
import com.lormevio.qygf.basic.PayWebActivity
import com.lormevio.qygf.basic.act.DispatchFunction2
import app.common.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.concurrent.TimeUnit

class OrderPayUrlLoader(
    private val activity: OrderPayActivity
) {

    suspend fun load(scope: CoroutineScope) {
        val clickHandler = OrderPayClickHandler(activity, 2)
        val res = NetDeferred(
            scope.async(AppUtils.addDefaultElement(Dispatchers.IO)) {
                PayUrlRequest("store/pay", null, clickHandler).invoke(this)
            }
        ).await()
            
        // A null response still launches the page, with the text "null" appended after the base
        // address.
        PayWebActivity.launch(activity, "", "https://pay.example/" + res?.url)
        
        // The null check keeps repeated loads from stacking tickers, and life(activity) ties the
        // ticker to the activity's lifecycle.
        if (activity.countDownInterval == null) {
            activity.countDownInterval = Interval(3L, TimeUnit.SECONDS)
            val subscribeDispatch = activity.countDownInterval?.subscribe(DispatchFunction2(28, activity))
            subscribeDispatch?.start()?.life(activity)
        }
    }
}
