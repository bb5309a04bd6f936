/*
 * Holds a user profile decoded by kotlinx.serialization, mapping snake_case keys such as
 * create_time onto camelCase properties; every field has a default, so absent keys decode as empty
 * strings or false.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isNeedMsgNotify is true only when notifyFlag is exactly "notify_true", so an empty or any other
 * value means false.
 */
@Serializable
data class UserInfo(
    val birthday: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("head_img")
    val headImg: String = "",
    val id: String = "",
    val idcard: String = "",
    var identityFlag: Boolean = false,
    val logoff: Boolean = false,
    val name: String = "",
    @SerialName("nick_name")
    val nickName: String = "",
    val notifyFlag: String = "",
    var phone: String = "",
    val sex: String = "",
    @SerialName("notify_status") val notifyStatus: String = "",
    val customerCode: String = "",
) {
    /**
     * 是否已实名认证
     */
    fun isCertification(): Boolean = identityFlag

    /**
     * 是否需要消息通知
     */
    fun isNeedMsgNotify() = notifyFlag == "notify_true"

}
