/*
 * Serializable record of a privacy entry's link, name and type, each empty by default.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PrivacyInfo(
    val link: String="",
    val name: String="",
    val type: String="",
)
