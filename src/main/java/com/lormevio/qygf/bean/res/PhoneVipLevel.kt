/*
 * Holds one phone VIP level decoded from snake_case JSON keys, with defaults on every field so
 * missing keys still decode, plus a mutable selection flag.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneVipLevel(
    @SerialName("allocation_scheme")
    val allocationScheme: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("goods_image")
    val goodsImage: String = "",
    @SerialName("grade_image")
    val gradeImage: String = "",
    @SerialName("grade_name")
    val gradeName: String = "",

    val id: String = "",
    @SerialName("instance_system")
    val instanceSystem: String = "",
    val level: String = "",
    @SerialName("mb_ram")
    val mbRam: String = "",
    val processor: String = "",
    val ram: String = "",
    val remake: String = "",
    @SerialName("setting_image")
    val settingImage: String = "",
    var isChecked: Boolean = false
) {
    /**
     * Parses level on each read and has no backing field, so it is not serialized; a level that is
     * not an integer, such as "1a", prints the stack trace and yields 0.
     */
    val levelInt: Int
        get() = try {
            level.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
}
