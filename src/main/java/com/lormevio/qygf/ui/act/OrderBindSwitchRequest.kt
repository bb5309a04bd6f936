/*
 * Sends one POST with no parameters or tag and suspends until the response is parsed into
 * PhoneChangeStatusRes, callable only inside a CoroutineScope.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneChangeStatusRes
import kotlinx.coroutines.CoroutineScope

/**
 * POST order/change-bind-switch
 */
class OrderBindSwitchRequest {
    suspend fun CoroutineScope.invoke(): PhoneChangeStatusRes = Post<PhoneChangeStatusRes>(
        path = "order/change-bind-switch",
        tag = null,
        block = null
    ).await()
}
