/*
 * Holds one goods record decoded by kotlinx.serialization, with every field kept as a string.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so a missing JSON key decodes without failing; three
 * snake_case keys map to camelCase names.
 */
@Serializable
data class GoodsInfo(
    @SerialName("goods_content")
    val goodsContent: String = "",
    // 商品内容介绍
    @SerialName("goods_detail")
    val goodsDetail: String = "",
    // 商品名称
    @SerialName("goods_name")
    val goodsName: String = "",
    // 稀有等级
    val grade: String = "",
    val id: String = "",
    // 商品图片
    val img: String = "",
)
