/*
 * Holds one JSON record with prices, an image URL, status and a recommend flag, all as text; every
 * property defaults to empty, so keys missing from the input decode to empty strings.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecificationsData(

    @SerialName("assistant_goods_id")
    val assistantGoodsId: String = "",

    @SerialName("create_time")
    val createTime: String = "",

    val id: String = "",

    @SerialName("images_url")
    val imagesUrl: String = "",

    @SerialName("is_recommend")
    val isRecommend: String = "",

    val name: String = "",

    @SerialName("origin_price")
    val originPrice: String = "",

    val price: String = "",

    val status: String = ""
)
