/*
 * Holds a decoded token-refresh response and turns it into a LoginInfo with the same values.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenRes(
    @SerialName("user_id")
    val userId: Int = 0,
    val accessToken:String = "",
    val refreshToken:String = "",

) {

    fun toLoginInfo() = LoginInfo(
        accessToken = accessToken,
        refreshToken = refreshToken,
        userId = userId
    )

}
