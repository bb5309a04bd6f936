/*
 * Posts a game log request in the given scope, lets GameWebClickHandler in mode 4 configure the
 * request, waits for the result, and prints any exception instead of passing it on.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope

class GameWebLogCoroutine(private val activity: GameWebActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            scope.Post<MutableList<String>>("smallgame/set-game-log") {
                GameWebClickHandler(activity, 4).invoke(this)
            }.await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
