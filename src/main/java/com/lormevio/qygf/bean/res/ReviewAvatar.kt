/*
 * Serializable holder of one mutable avatar string, empty by default.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class ReviewAvatar(
    var avatar: String = ""
)
