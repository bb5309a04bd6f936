/*
 * Saved-account record of user id, phone, headImg and refresh token, all strings that default to
 * empty.
 */
package com.lormevio.qygf.bean.res

data class SavedLoginAccount(
    val userId: String = "",
    val phone: String = "",
    val headImg: String = "",
    val refreshToken: String = ""
)
