/*
 * Decodes a game's detail payload (gifts, server openings, gallery images, cover and text) on top
 * of GameInfo, with checks for its string-coded cover and image flags.
 */
package com.lormevio.qygf.bean.res.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 游戏介绍 **/
@Serializable
data class GameDetailInfo(
    @SerialName("gift_data")
    val giftData: List<GameWelfareInfo> = emptyList(),
    @SerialName("open_server_data")
    val openServerData: MutableList<GameServerInfo> = mutableListOf(),
    @SerialName("game_image_type")
    val gameImageType: String = "",//横向图片 1 竖向图片 2
    @SerialName("game_image_url")
    val gameImageUrl: List<String> = emptyList(),
    @SerialName("cover_type")
    val coverType: String = "",//"图片 1 视频 2"
    @SerialName("game_content")
    val gameContent: String = "",
) : GameInfo() {

    /**
     * True only for exactly "1"; the empty default and "2" (video) give false.
     */
    fun isCoverImage(): Boolean {
        return coverType == "1"
    }

    /**
     * True only for "2"; the empty default counts as horizontal.
     */
    fun isVerticalImage(): Boolean {
        return gameImageType == "2"
    }

}
