/*
 * Serializable login result with tokens and their expiries; the defaults let absent JSON keys
 * still decode.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginInfo(
    val accessToken: String = "",
    @SerialName("wx_openid")
    val wxOpenId: String = "",
    val refreshToken: String = "",
    val userId: Int = 0,
    val accessExpire: Long = 0,
    val refreshExpire: Long = 0,
    var isNewCustomer: Int = 0//是否新客
){
    /**
     * Only a userId of -1 counts as having no bound phone; the default 0 does not.
     */
    fun isUnBindPhone() = userId == -1
}
