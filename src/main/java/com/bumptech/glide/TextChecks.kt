package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.widget.TextView
import app.download.DownloadParams
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.utils.ext.startPhonePlay
import java.security.MessageDigest

/** [value] as text, or "" for null. */
fun toSafeString(value: Any?): String = c_2.H(value)

/** This text, or "" for null. */
fun String?.orEmptyString(): String = c_2.H(this)

/** This text, or "" for null. */
fun String?.nullToEmpty(): String = c_2.H(this)

/** This text, or "" for null. */
fun String?.H(): String = c_2.H(this)

/** True for an http or https address with a host. */
fun isUrl(url: String?): Boolean = c_2.T(url)

/** True for an http or https address with a host. */
@JvmName("isUrlOf")
fun String.isUrl(): Boolean = c_2.T(this)

/** True for an http or https address with a host. */
fun isValidUrl(url: String?): Boolean = c_2.T(url)

/** True for an 11-digit mainland mobile number. */
fun isPhone(phone: String?): Boolean = c_2.R(phone)

/** "¥" followed by the amount. */
fun String?.g0(): String = c_2.g0(this)

/** "¥" followed by [price]. */
fun formatPrice(price: String?): String = c_2.g0(price)

/** "¥" followed by [price], for the crossed-out original price. */
fun formatOriginPrice(price: String?): String = c_2.g0(price)

/** Lower-case hex SHA-256 of the UTF-8 text; "" for null, so it matches no stored code. */
fun sha256(text: String?): String {
    if (text == null) return ""
    val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
    return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
}

/** Makes the agreement names in [text] clickable on [textView]; see [ScreenHelper.linkAgreements]. */
fun Context.withPrivacy(text: String, textView: TextView) = ScreenHelper.linkAgreements(this, text, textView)

/** Runs [action] for the download of [game]; see [ScreenHelper.runForDownload]. */
fun requestWithCallbacks(context: Context, game: DownloadParams, action: () -> Any?) =
    ScreenHelper.runForDownload(context, game, action)

/**
 * Opens the player of the group-control master [phone] when it can be controlled: a GY phone, or
 * a Bd/RF phone holding its server token, that is not out of service. Returns whether it opened.
 */
fun goTokenAndFinishIfAvailable(activity: Activity, phone: PhoneInstance): Boolean {
    val controllable = phone.isGy() || (phone.isBdOrRf() && phone.serverToken.isNotEmpty())
    if (!controllable || phone.isDisable()) return false
    startPhonePlay(activity, phone)
    return true
}
