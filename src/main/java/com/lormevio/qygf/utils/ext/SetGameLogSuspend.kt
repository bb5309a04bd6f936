/*
 * Posts a game log entry for a type and game id, and suspends until the awaited call returns.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.ui.act.RequestParamsInitializer
import kotlinx.coroutines.coroutineScope

/**
 * The function returns Unit, so callers get no data from the response. The fixed 12 is passed
 * unchanged to RequestParamsInitializer.
 */
suspend fun setGameLog(
    type: String,
    gameId: String
): Unit = coroutineScope {
    // The response list is awaited but not used
    Post<MutableList<EmptyBean>>(
        "game/set-game-log", null,
        RequestParamsInitializer(12, type, gameId)
    ).await()
}
