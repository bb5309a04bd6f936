package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/**
 * 批量APP信息数据结构
 */
@Serializable
data class BatchAppInfo(
    val appName: String = "",
    val packageName: String = "",
    val versionName: String = "",
    val size: String = "",
    var isSelected: Boolean = false,
)
