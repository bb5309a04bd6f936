/*
 * Holds one goods record for kotlinx.serialization, mapping three snake_case keys through
 * SerialName.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so a key absent from the input still decodes.
 */
@Serializable
data class GoodsInfo(
    @SerialName("goods_content")
    val goodsContent: String = "",
    @SerialName("goods_detail")
    val goodsDetail: String = "",
    @SerialName("goods_name")
    val goodsName: String = "",
    val grade: String = "",
    val id: String = "",
    val img: String = "",
)
