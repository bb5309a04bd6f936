/*
 * Pairs a mutable list of web games with a page count, which defaults to 0.
 */
package com.lormevio.qygf.bean.res.game

data class GameWebListWrapper(
    var data: MutableList<GameWebGame>,
    var totalPage: Int = 0
)
