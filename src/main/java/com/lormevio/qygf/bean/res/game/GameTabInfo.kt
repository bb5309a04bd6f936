/*
 * Holds one game tab entry decoded from JSON with snake_case keys.
 */
package com.lormevio.qygf.bean.res.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * sort is a String, so comparing it directly puts "10" before "9".
 */
@Serializable
data class GameTabInfo(

    @SerialName("game_version_name")
    val gameVersionName: String = "",

    @SerialName("game_type_name")
    val gameTypeName: String = "",

    val id: String = "",

    val sort: String = "",
)
