/*
 * Starts a POST to the given path and returns its Deferred, whose reply is parsed as one
 * ListPageResponse page of GameInfo; onRequest sets up the request before it is sent.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.game.GameInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

fun CoroutineScope.GameLogRequest(
    path: String,
    tag: Any?,
    onRequest: ((BodyRequest) -> Any?)?,
): Deferred<ListPageResponse<GameInfo>> {
    return Post<ListPageResponse<GameInfo>>(path, tag, onRequest)
}
