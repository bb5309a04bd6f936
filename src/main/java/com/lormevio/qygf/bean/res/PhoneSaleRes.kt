/*
 * Serializable strings without defaults, so decoding requires content, id and img all present.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PhoneSaleRes(
    val content: String,
    val id: String,
    val img: String
)
