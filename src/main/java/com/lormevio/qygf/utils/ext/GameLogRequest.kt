/*
 * Fetches one page of the small-game log by posting the page number as a JSON string field.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.game.GameWebGame
import kotlinx.coroutines.coroutineScope

suspend fun gameLogRequest(page: Int): ListPageResponse<GameWebGame> = coroutineScope {
    val body = run {
        val map = HashMap<String, String?>(4)
        // Page 3 is sent as the string "3".
        map["page"] = page.toString()
        map
    }
    Post<ListPageResponse<GameWebGame>>(
        "smallgame/get-game-log"
    ) { json(body) }.await()
}
