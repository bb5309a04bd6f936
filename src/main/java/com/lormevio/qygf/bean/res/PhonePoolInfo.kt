/*
 * Serializable id and name; either field missing from input decodes as empty.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class PhonePoolInfo(
    val id: String = "",
    val name: String = ""
)
