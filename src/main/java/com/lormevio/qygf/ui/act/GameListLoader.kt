/*
 * Fetches the game list and stores at most its first three entries as the activity's urlHistory,
 * printing any failure and leaving the field unchanged.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.game.GameWebGame
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.GameListLoader(activity: GameWebActivity) {
    try {
        val response =
            Post<ListPageResponse<GameWebGame>>("smallgame/get-game-list")
                .await()

        // Five games keep the first three, and two games keep both.
        activity.urlHistory = if (response.data.isNotEmpty() && response.data.size > 3) {
            response.data.subList(0, 3)
        } else {
            response.data
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
