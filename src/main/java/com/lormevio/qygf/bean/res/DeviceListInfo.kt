/*
 * Maps one device record from snake_case JSON keys onto Kotlin string fields through
 * kotlinx.serialization, and every field defaults to an empty string so a missing key decodes
 * without error.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Times, IDs and codes all stay raw strings, and nothing here parses or checks their format.
 */
@Serializable
data class DeviceListInfo(
    @SerialName("access_code")
    val accessCode: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("device_brand")
    val deviceBrand: String = "",
    @SerialName("device_address")
    val deviceAddress: String = "",
    @SerialName("device_id")
    val deviceId: String = "",
    @SerialName("device_model")
    val deviceModel: String = "",
    @SerialName("device_type")
    val deviceType: String = "",
    @SerialName("refresh_code")
    val refreshCode: String = "",
    @SerialName("update_time")
    val updateTime: String = "",
    @SerialName("user_id")
    val userId: String = ""
)
