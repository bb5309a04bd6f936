package com.lormevio.qygf.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 商品图片信息
 */
@Serializable
data class PhoneGoodsImageRes(
    @SerialName("goods_img")
    val goodsImg: String = "",
    @SerialName("goods_img_link")
    val goodsImgLink: String = ""
)
