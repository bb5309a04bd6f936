/*
 * Serializable play record read from the JSON keys app_code and play_time; any missing key falls
 * back to its default.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneGamePlayMsgRes(
    @SerialName("app_code")
    val appId: String = "",
    @SerialName("play_time")
    var playTime: Long = 0,
)
