/*
 * Posts to order/grade-list through vipLevelRequest and suspends until the VIP-level list arrives.
 */
package com.lormevio.qygf.ui.act

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchOrderGrade() {
    val deferred = vipLevelRequest("order/grade-list", null, null)
    val list = deferred.await()
}
