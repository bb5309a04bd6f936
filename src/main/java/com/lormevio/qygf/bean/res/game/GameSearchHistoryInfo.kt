/*
 * Carries one search-history record decoded from snake_case JSON keys.
 */
package com.lormevio.qygf.bean.res.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string when its JSON key is absent.
 */
@Serializable
data class GameSearchHistoryInfo(
    @SerialName("create_time")
    val createTime: String = "",

    @SerialName("customer_id")
    val customerId: String = "",

    val id: String = "",

    @SerialName("search_title")
    val searchTitle: String = ""
)
