/*
 * Loads one page of game log entries off the main thread and appends them to the binding's paged
 * list.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.utils.withDefault
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.game.GameWebGame
import com.lormevio.qygf.databinding.ActivityGameWebMineBinding
import com.lormevio.qygf.utils.ext.gameLogRequest
import kotlinx.coroutines.CoroutineScope

class MinePageLoader(
    private val binding: ActivityGameWebMineBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The request runs on the default dispatcher and uses the page's current index, so the
        // page counter decides which page is fetched.
        val response: ListPageResponse<GameWebGame> = withDefault { gameLogRequest(binding.page.index) }

        binding.page.addData(response.data, hasMore = ClickActionHandler(8, response, binding))
    }
}
