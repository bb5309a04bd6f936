/*
 * Decodes one page of PhoneGoodsInfo items; missing paging counts default to 0.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PhoneGoods(
    val `data`: List<PhoneGoodsInfo>,
    val page: Int = 0,
    val total: Int = 0,
    val totalPage: Int = 0
)
