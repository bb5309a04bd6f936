/*
 * Starts a POST with the Net library and returns its Deferred, whose reply is parsed as a mutable
 * list of EmptyBean; onRequest sets up the request body.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

fun CoroutineScope.BehaviorUpRequest(
    path: String,
    tag: Any?,
    onRequest: ((BodyRequest) -> Any?)?,
): Deferred<MutableList<EmptyBean>> {
    return Post<MutableList<EmptyBean>>(path, tag, onRequest)
}
