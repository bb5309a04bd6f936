/*
 * Kotlinx-serializable result record; every field has a default, so keys missing from input still
 * decode.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PhoneScreenResult(
    val padCode: String = "",
    val taskId: Int = 0,
    val taskStatus: Int = 0,
    val url: String = ""
)
