/*
 * Holds one game server entry decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties.
 */
package com.lormevio.qygf.bean.res.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to an empty string, so keys missing from the JSON still decode.
 */
@Serializable
data class GameServerInfo(

    @SerialName("create_time")
    val createTime: String = "",

    @SerialName("game_warehouse_id")
    val gameWarehouseId: String = "",

    val id: String = "",

    val name: String = "",

    @SerialName("open_time")
    val openTime: String = "",
)
