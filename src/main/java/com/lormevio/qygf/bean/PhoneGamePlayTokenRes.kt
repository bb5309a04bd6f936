/*
 * Carries a server token and play time decoded from snake_case JSON keys.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to an empty token and zero play time.
 */
@Serializable
data class PhoneGamePlayTokenRes(
    @SerialName("server_token")
    val serverToken: String = "",
    @SerialName("play_time")
    var playTime: Long = 0
)
