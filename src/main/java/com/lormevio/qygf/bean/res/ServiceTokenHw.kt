/*
 * Maps a response's snake_case access_info and phone_id keys onto Kotlin properties.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The defaults let either key be missing without a decoding error.
 */
@Serializable
data class ServiceTokenHw(
    @SerialName(value = "access_info")
    val accessInfo: AccessInfo = AccessInfo(),

    @SerialName(value = "phone_id")
    val phoneId: String = "",
)
