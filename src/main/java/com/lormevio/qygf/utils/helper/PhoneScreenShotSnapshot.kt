package com.lormevio.qygf.utils.helper

/**
 * 实例截图快照。
 */
data class PhoneScreenShotSnapshot(
    val instanceCode: String,
    val url: String,
    val version: String,
    val updatedAt: Long,
)
