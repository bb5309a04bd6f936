/*
 * Posts to the order sync-change endpoint and returns the raw JSON response without mapping it to
 * a bean.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonElement

suspend fun syncChange(
    phoneCode: String,
    checkOnly:Boolean
): JsonElement = coroutineScope {
    // phoneCode is sent as instance_id, and checkOnly picks the type value in SyncChangeQuery.
    Post<JsonElement>("order/sync-change",null,
        SyncChangeQuery(
            phoneCode,checkOnly
        )).await()
}
