package com.lormevio.qygf.ui.act.pay

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.PhoneMakeOrder
import kotlinx.coroutines.CoroutineScope

// Sends a POST request and converts the response body to PhoneMakeOrder
suspend fun CoroutineScope.makeOrderRequestCoroutine(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Any?)? = null
): PhoneMakeOrder {
    // Suspends until the response is parsed into PhoneMakeOrder; failures reach the caller as
    // exceptions.
    return Post<PhoneMakeOrder>(path, tag, block).await()
}
