/*
 * Serializable banner entry whose fields all have defaults, so JSON lacking any key still decodes.
 */
package com.lormevio.qygf.bean.res

import com.lormevio.qygf.bean.res.game.GameWebGame
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerInfo(
    val banner: String = "",
    val name: String = "",
    val notes: String = "",
    val url: String = "",
    @SerialName("vertical_banner") val verticalBanner: String = "",
    @SerialName("horizontal_banner") val horizontalBanner: String = "",
    @SerialName("game_data") val gameWebGame: GameWebGame = GameWebGame(),
)
