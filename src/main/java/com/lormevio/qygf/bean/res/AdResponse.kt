/*
 * Serializable ad payload whose banner, name and url default to empty strings.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class AdResponse(
    val banner: String = "",
    val name: String = "",
    val url:String = "",
)
