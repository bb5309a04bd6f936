/*
 * Starts the game detail request and parses the response into GameDetailInfo.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.game.GameDetailInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * 获取游戏详情
 */
fun CoroutineScope.FetchGameDetailRequest(path: String, tag: Any?, block: (BodyRequest.() -> Any?)?): Deferred<GameDetailInfo> {
    // GiftCodeReceiveCoroutine awaits this result after each gift claim to refresh the activity.
    return Post<GameDetailInfo>(path, tag, block)
}
