package com.lormevio.qygf.utils.helper

/**
 * 待补发的预览请求。
 * 记录账号代际、待补发的 phoneCode 集合及其强刷请求时间。
 */
data class PhoneScreenShotPendingRequest(
    val accountGeneration: Long,
    val phoneCodes: List<String>,
    val forceRequestedAt: Map<String, Long>,
)
