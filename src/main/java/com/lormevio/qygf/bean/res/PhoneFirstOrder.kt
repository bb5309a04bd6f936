/*
 * Holds one order record decoded from a JSON response, with snake_case keys mapped onto Kotlin
 * properties.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so with the default Json settings decoding fails if any key is
 * missing or null; the key package maps to packageX because package is a Kotlin keyword.
 */
@Serializable
data class PhoneFirstOrder(
    @SerialName("cancel_time")
    val cancelTime: String,
    @SerialName("commission_price")
    val commissionPrice: String,
    @SerialName("commission_rate")
    val commissionRate: Int,
    val cost: String,
    @SerialName("create_time")
    val createTime: String,
    @SerialName("customer_id")
    val customerId: Int,
    @SerialName("device_type")
    val deviceType: String,
    @SerialName("first_payment")
    val firstPayment: Int,
    @SerialName("goods_id")
    val goodsId: Int,
    val id: Int,
    val mark: Int,
    val num: Int,
    @SerialName("order_num")
    val orderNum: String,
    @SerialName("package")
    val packageX: String,
    @SerialName("pay_merchant_id")
    val payMerchantId: Int,
    @SerialName("plat_id")
    val platId: Int,
    val price: String,
    val status: Int
)
