/*
 * Starts the gift code claim request and parses the claimed name and code into
 * GameWelfareReceivedInfo.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.game.GameWelfareReceivedInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * 领取礼包码
 */
fun CoroutineScope.ReceiveGiftCdkRequest(path: String, tag: Any?, block: (BodyRequest.() -> Any?)?): Deferred<GameWelfareReceivedInfo> {
    // Tag and block pass straight to Post.
    return Post<GameWelfareReceivedInfo>(path, tag, block)
}
