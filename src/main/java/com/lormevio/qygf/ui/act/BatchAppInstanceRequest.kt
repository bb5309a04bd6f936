/*
 * Starts a POST to url whose response is parsed into a mutable list of BatchAppInstanceInfo,
 * returned as a Deferred in the caller's scope.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.BatchAppInstanceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

fun CoroutineScope.BatchAppInstanceRequest(
    url: String,
    tag: Any? = null,
    config: (BodyRequest.() -> Any?)? = null,
): Deferred<MutableList<BatchAppInstanceInfo>> =
    Post<MutableList<BatchAppInstanceInfo>>(url, tag, config)
