package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A pop-up ad of a page ("index/popop-ad"). cycleHour is the number of hours between two showings;
 * empty means no wait. Every field defaults to empty, so absent JSON keys still decode.
 */
@Serializable
data class HomePopAdRes(
    val img: String = "",
    val link: String = "",
    val name: String = "",
    @SerialName("cycle_hour") val cycleHour: String = "",
)
