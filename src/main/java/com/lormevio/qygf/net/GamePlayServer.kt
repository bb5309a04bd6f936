package com.lormevio.qygf.net

/**
 * Game-play state tied to the signed-in session. clear() runs with the other session caches when
 * the session ends; nothing in the sources stores game-play state here, so there is nothing to
 * drop yet.
 */
object GamePlayServer {
    fun clear() = Unit
}
