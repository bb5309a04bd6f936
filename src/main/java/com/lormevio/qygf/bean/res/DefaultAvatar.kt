/*
 * Holds one avatar URL, read from the JSON key default_url, empty when absent.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DefaultAvatar(
    @SerialName("default_url")
    val defaultUrl: String = "",
)
