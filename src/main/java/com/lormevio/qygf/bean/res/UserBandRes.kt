/*
 * Serializable ban details; each field defaults to an empty string when absent.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class UserBandRes(
    var ban_day: String="",
    val ban_end_time: String="",
    val reason: String="",
)
