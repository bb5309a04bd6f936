package com.bumptech.glide

/** Text checks used by the login and app-info code. */
object StringUtils {

    /** True for an 11-digit mainland mobile number. */
    @JvmStatic
    fun isPhone(phone: String?): Boolean = c_2.R(phone)

    /** [text], or "" for null. */
    @JvmStatic
    fun nonNull(text: String?): String = text ?: ""
}
