/*
 * Serializable record of an id, title and type; omitted keys decode as empty strings.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PayTypeInfo(
    val id: String = "",
    val title: String = "",
    val type: String = ""
)
