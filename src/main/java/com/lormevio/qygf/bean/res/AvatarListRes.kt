/*
 * Serializable response of default avatars plus an optional reviewed avatar; absent keys fall back
 * to empty or null.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class AvatarListRes(
    val defaultHead: List<DefaultAvatar> = emptyList(),
    var reviewAvatar: ReviewAvatar? = null,
)
