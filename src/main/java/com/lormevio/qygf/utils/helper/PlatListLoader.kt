/*
 * Posts to game/get-plat-list and sets ChannelReader.channelResolved when the returned list holds
 * this channel id, then runs the callback.
 */
package com.lormevio.qygf.utils.helper

import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope

/**
 * 拉取 game/get-plat-list，列表含当前渠道号时置位 [ChannelReader.channelResolved]。
 */
object PlatListLoader {

    suspend fun loadPlatList(lifecycle: CoroutineScope, successCallBack: () -> Unit) {
        val apiResult: MutableList<String> =
            lifecycle.Post<MutableList<String>>("game/get-plat-list").await()

        // 直接使用 await 异步，失败会抛出异常
        if (apiResult.contains(ChannelReader.getChannelId())) {
            ChannelReader.channelResolved = true
        }

        // Called whether or not the channel matched; the flag is never cleared here.
        successCallBack()
    }
}
