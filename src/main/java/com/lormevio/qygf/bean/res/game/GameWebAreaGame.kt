/*
 * Serializable web game area whose game_data and url JSON keys fill gameData and gameUrl; gameData
 * and type stay mutable after decoding.
 */
package com.lormevio.qygf.bean.res.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GameWebAreaGame(
    val sort: String = "",
    val id:String ="",
    @SerialName("game_data") var gameData: MutableList<GameWebGame> = arrayListOf(),
    @SerialName("url")val gameUrl:String = "",
    val name:String = "",
    var type:String = ""
){
    companion object{
        /**
         * Type codes are strings, not ints.
         */
        const val TYPE_RECOMMEND = "0"
        //最新游戏
        const val TYPE_NEW = "1"
        //更多游戏
        const val TYPE_MORE = "2"
    }
}
