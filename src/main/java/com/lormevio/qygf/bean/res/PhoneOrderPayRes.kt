/*
 * Serializable pair of strings, type and url, both defaulting to empty.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PhoneOrderPayRes(
    val type: String = "",
    val url: String = ""
)
