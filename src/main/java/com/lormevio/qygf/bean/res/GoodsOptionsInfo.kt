/*
 * Holds one goods entry decoded by kotlinx.serialization from snake_case JSON keys, keeping
 * prices, flags and status as strings.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so a key missing from the JSON decodes to "" instead
 * of failing.
 */
@Serializable
data class GoodsOptionsInfo(
    @SerialName("assistant_goods_id")
    val assistantGoodsId: String = "", //商品分身id
    @SerialName("create_time")
    val createTime: String = "", //创建时间
    val id: String = "", //商品id
    @SerialName("images_url")
    val imagesUrl: String = "", //商品图片
    @SerialName("is_recommend")
    val isRecommend: String = "", //是否推荐
    val name: String = "", //商品名
    @SerialName("origin_price")
    val originPrice: String = "", //原价
    val price: String = "", //现价
    val status: String = "" //状态
)
