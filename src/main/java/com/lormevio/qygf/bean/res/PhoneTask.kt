/*
 * Decodes a task's task_id and task_code JSON keys, with absent keys read as empty strings.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneTask(
    @SerialName("task_id")
    val taskId: String = "",
    @SerialName("task_code")
    val taskCode: String = "",
)
