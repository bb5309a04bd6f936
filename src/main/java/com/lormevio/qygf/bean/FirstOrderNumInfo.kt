/*
 * Serializable wrapper around one mutable Long field named num.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.Serializable

@Serializable
data class FirstOrderNumInfo(var num: Long)
