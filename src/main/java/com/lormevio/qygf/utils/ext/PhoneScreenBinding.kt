package com.lormevio.qygf.utils.ext

/**
 * @param instanceCode 云机实例代码
 * @param version 版本号
 */
data class PhoneScreenBinding(
    val instanceCode: String,
    val version: String?
)
