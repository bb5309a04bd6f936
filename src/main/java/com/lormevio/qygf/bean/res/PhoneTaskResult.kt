/*
 * Serializable task result mapped from snake_case JSON keys, where absent keys decode to empty
 * strings or 0.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneTaskResult(
    @SerialName("instance_id")
    val instanceId: String = "",
    @SerialName("instance_code")
    val instanceCode: String = "",
    val status: Int = 0, // 1-成功
    @SerialName("task_id")
    val taskId: String = "",
    val remake: String = "",
    val url: String = "",
) {
    companion object {
        /**
         * A missing status decodes as 0, so it never matches this success value.
         */
        const val STATUS_SUCCESS = 1
    }
}
