/*
 * Models one order's details as decoded by kotlinx.serialization, mapping snake_case keys onto
 * properties and computing a two-decimal unit price from the string total and quantity.
 */
package com.lormevio.qygf.bean

import com.lormevio.qygf.bean.res.GoodsOptionsInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Every property has a default, so absent keys decode without error; cancelCountDownTime is the
 * only mutable field.
 */
@Serializable
data class OrderDetailRes(
    @SerialName("cancel_time")
    val cancelTime: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("customer_id")
    val customerId: String = "",
    @SerialName("goods_id")
    val goodsId: String = "",
    val goodsInfo: GoodsInfo? = null,
    val id: String = "",
    val num: String = "",
    @SerialName("order_num")
    val orderNum: String = "",
    val price: String = "",
    val status: String = "",
    val payInfo: PayInfo? = null,
    @SerialName("cancel_num")
    var cancelCountDownTime: Long = 0L,
    @SerialName("specificationsInfo")
    val goodsOptionsInfo: GoodsOptionsInfo? = null,
    val cdkData: List<String> = arrayListOf()
) {
    /**
     * Divides price by num at scale 2 with HALF_UP, e.g. "10" and "3" give "3.33". Both must parse
     * as decimals and num must be nonzero, or BigDecimal throws.
     */
    fun getUnitPrice() = BigDecimal(this.price)
        .divide(BigDecimal(this.num), 2, RoundingMode.HALF_UP).toString()
}
