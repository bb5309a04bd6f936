package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/**
 * A row of the home menu pop-up: an optional badge text and whether the row shows a loading
 * spinner.
 */
@Serializable
data class ItemBadgeTextRes(
    val badge: String = "",
    val loading: Boolean = false,
)
