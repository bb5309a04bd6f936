package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 多实例APP批量信息
 */
@Serializable
data class BatchAppInstanceInfo(
    @SerialName("instance_id") val instanceId: String = "",
    @SerialName("instance_code") val instanceCode: String = "",
    @SerialName("app_list") val appList: MutableList<BatchAppInfo> = mutableListOf(),
    val msg: String = "",
)
