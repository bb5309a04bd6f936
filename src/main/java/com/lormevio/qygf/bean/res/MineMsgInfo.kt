/*
 * Models one entry with title, content, read flag and action fields, decoded from JSON by
 * kotlinx.serialization.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to the defaults: empty strings and false.
 */
@Serializable
data class MineMsgInfo(
    @SerialName("action_id")
    val actionId: String = "",
    @SerialName("action_type")
    val actionType: String = "",
    val content: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    val id: String = "",
    val read: Boolean = false,
    val remind: String = "",
    val title: String = ""
)
