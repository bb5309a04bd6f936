/*
 * Maps the serialized key customer_code to customerCode, whose default lets decoding succeed when
 * the key is absent.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GamePlayUserInfoRes(
    @SerialName("customer_code")
    val customerCode: String = ""
)
