/*
 * Holds one welfare or gift entry decoded from JSON with kotlinx.serialization, plus a check of
 * whether it counts as received.
 */
package com.lormevio.qygf.bean.res.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys absent from the JSON decode to an empty string or a type of
 * 1.
 */
@Serializable
data class GameWelfareInfo(
    @SerialName("end_time") val endTime: String = "",
    @SerialName("game_gift_name") val gameGiftName: String = "",
    val id: String = "",
    @SerialName("remaining_proportion") val remainingProportion: String = "",
    val remake: String = "",
    @SerialName("start_time") val startTime: String = "",
    @SerialName("use_time") val useTime: String = "",
    var code: String = "",
    val status: String = "",
    @SerialName("game_warehouse_id") val gameWareHouseId: String = "",
    val name: String = "",
    @SerialName("game_icon") val gameIcon: String = "",
    val type: Int = 1
) {

    /**
     * Only type 1, the default, counts as not received; any other value, such as 2 or 0, returns
     * true.
     */
    fun isReceived() = type != 1
}
