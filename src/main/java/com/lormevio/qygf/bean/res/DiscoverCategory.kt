/*
 * Holds one category decoded with kotlinx.serialization: snake_case JSON keys map to camelCase
 * properties, every value stays a string, and the empty-string defaults let records with missing
 * keys still decode. Only name can change after decoding.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverCategory(
    @SerialName("admin_id")
    val adminId: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    val id: String = "",
    var name: String = "",
    val sort: String = "",
    val status: String = "",
    @SerialName("update_time")
    val updateTime: String = ""
)
