package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/**
 * A hot game offered in the quit dialog of the web game screen.
 */
@Serializable
data class HomeGameV2Res(
    val app_icon: String = "",
    val app_name: String = "",
    val app_desc: String = "",
)
