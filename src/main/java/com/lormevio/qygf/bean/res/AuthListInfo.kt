/*
 * Holds one authorization record decoded with kotlinx.serialization from snake_case JSON keys,
 * plus a computed remaining-time label derived from endTimeNum.
 */
package com.lormevio.qygf.bean.res

import com.lormevio.qygf.utils.ext.formatDuration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the JSON decode to empty strings or 0; isChecked
 * has no SerialName and is the only var, so it can be toggled after decoding.
 */
@Serializable
data class AuthListInfo(
    @SerialName("authorize_code")
    val authorizeCode: String = "",
    @SerialName("authorize_end_time")
    val authorizeEndTime: String = "",
    @SerialName("authorize_instance")
    val authorizeInstance: String = "",
    @SerialName("authorize_instance_code")
    val authorizeInstanceCode: String = "",
    @SerialName("authorize_start_time")
    val authorizeStartTime: String = "",
    @SerialName("authorize_time")
    val authorizeTime: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("customer_authorize_id")
    val customerAuthorizeId: String = "",
    @SerialName("customer_id")
    val customerId: String = "",
    @SerialName("customer_name")
    val customerName: String = "",
    @SerialName("authorize_customer_phone")
    val authorizeCustomerPhone: String = "",
    @SerialName("customer_phone")
    val customerPhone: String = "",
    @SerialName("end_time_num")
    val endTimeNum: Long = 0,
    val id: String = "",
    @SerialName("old_num")
    val oldNum: String = "",
    val status: String = "",
    @SerialName("sum_time")
    val sumTime: String = "",
    val type: String = "",
    @SerialName("note_name")
    val noteName: String = "",  // 备注名称

    var isChecked: Boolean = false

) {
    /**
     * Recomputed on each read and has no backing field, so it is not serialized.
     */
    val leftTimeStr: String
        get() {
            // Zero or negative values, including the default 0 when end_time_num is absent, give
            // the expired label instead of a duration.
            if (endTimeNum <= 0) return "已到期"
            // Only positive values reach formatDuration.
            return formatDuration(endTimeNum.toLong())
        }
}
