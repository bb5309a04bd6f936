/*
 * Describes one recommended banner entry decoded with kotlinx.serialization, including nested game
 * data.
 */
package com.lormevio.qygf.bean.res.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys that are missing fall back to empty strings or to a default-constructed
 * GameRecommendBannerGameInfo.
 */
@Serializable
data class GameRecommendBannerInfo(
    val banner: String = "",

    @SerialName("game_data")
    val gameData: GameRecommendBannerGameInfo = GameRecommendBannerGameInfo(),

    @SerialName("game_warehouse_id")
    val gameWarehouseId: String = "",

    val name: String = "",

    val type: String = "",

    val url: String = ""
)
