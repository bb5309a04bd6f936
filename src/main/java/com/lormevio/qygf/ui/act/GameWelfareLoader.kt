/*
 * Posts to game/my-gift, waits for the page response and appends its data to binding.page. Whether
 * more pages exist is decided by ClickActionHandler, which is given 10, the response and the
 * binding.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.game.GameWelfareInfo
import com.lormevio.qygf.databinding.ActivityGameWelfareBinding
import kotlinx.coroutines.CoroutineScope

class GameWelfareLoader(
    private val binding: ActivityGameWelfareBinding
) {
    suspend fun load(scope: CoroutineScope) {
        val welfareDeferred = scope.Post<ListPageResponse<GameWelfareInfo>>(
            "game/my-gift",
            block = GameWelfareSetup(binding, 1)
        )
        // A failed request throws here, and the list is left unchanged.
        welfareDeferred.await().also {
            binding.page.addData(
                it.data,
                hasMore = ClickActionHandler(10, it, binding)
            )
        }
    }
}
