package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity
import com.lormevio.qygf.utils.MultiActionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

/**
 * Suspends until the stream-pushing request returns; the JSON result is awaited but never used.
 */
suspend fun CoroutineScope.postConnectLog(activity: BasicPhonePlayActivity<*>, eventName: String) {
    // The callback fills in the request parameters from the activity and the event name
    Post<JsonElement>("order/stream-pushing", null, MultiActionCallback(4, activity, eventName)).await()
}
