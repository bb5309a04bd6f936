/*
 * Serializable result with a grade string and a Long time, both required when decoding.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable data class PhoneCdkUseRes(val grade: String, val time: Long)
