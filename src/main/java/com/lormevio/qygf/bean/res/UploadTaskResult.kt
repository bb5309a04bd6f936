/*
 * Deserializes an upload task's ids and numeric status from snake_case JSON keys.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadTaskResult(
    @SerialName("instance_id")
    val instanceId: String = "",
    @SerialName("task_status")
    val status: Int = 0,
    @SerialName("task_id")
    val taskId: String = ""
) {
    /**
     * Status codes to compare against status; its default of 0 matches none of them.
     */
    companion object {
        const val UPLOAD_STATUS_SUCCESS = 1
        const val UPLOAD_STATUS_FAIL = 2
        const val UPLOAD_STATUS_INSTALLING = 3
    }
}
