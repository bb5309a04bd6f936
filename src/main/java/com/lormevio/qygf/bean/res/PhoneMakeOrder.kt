/*
 * Serializable result that carries a single order number, keyed by the property name order_num.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/**
 * order_num has no default, so decoding fails when that key is missing.
 */
@Serializable
data class PhoneMakeOrder(
    val order_num: String
)
