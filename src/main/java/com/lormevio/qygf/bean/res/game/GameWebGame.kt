/*
 * Holds one web game entry decoded from JSON by kotlinx.serialization; every field has a default,
 * so keys missing from the payload become empty text, 0, 1 or an empty list.
 */
package com.lormevio.qygf.bean.res.game

@kotlinx.serialization.Serializable
data class GameWebGame(
    val sort: String = "",
    val id: Int = 0,
    @kotlinx.serialization.SerialName("game_icon")
    val gameIcon: String = "", // 游戏图标
    @kotlinx.serialization.SerialName("game_screen")
    val gameScreen: Int = 1,
    @kotlinx.serialization.SerialName("game_url")
    var gameUrl: String = "", // 游戏路径
    val name: String = "", // 游戏名称
    val banner: String  = "",
    @kotlinx.serialization.SerialName("type_data")
    val gameTypeData: List<GameWebTypeData> = ArrayList()
)
