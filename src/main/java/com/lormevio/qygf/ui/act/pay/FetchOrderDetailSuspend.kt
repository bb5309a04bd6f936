package com.lormevio.qygf.ui.act.pay

import com.drake.net.Post
import com.lormevio.qygf.bean.OrderDetailRes
import com.lormevio.qygf.ui.act.QueryParamSetter
import kotlinx.coroutines.CoroutineScope

// Loads the order detail into the activity, then notifies the caller.
suspend fun CoroutineScope.FetchOrderDetailSuspend(
    activity: ToolsMallOrderPaySuccessActivity,
    callBack: (() -> Any?)?,
    orderNum: String,
) {
    activity.orderDetail = Post<OrderDetailRes>(
        "assistant/order-detail",
        block = QueryParamSetter(orderNum, 9),
    ).await()
    // Runs only after the await returns; if the request throws, the callback is skipped and
    // orderDetail is left unchanged.
    callBack?.invoke()
}
