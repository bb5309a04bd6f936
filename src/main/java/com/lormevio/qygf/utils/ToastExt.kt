package com.lormevio.qygf.utils

/**
 * Shows a toast through AppUtils.showToast; empty text is only logged.
 */
fun showToast(text: CharSequence?) = AppUtils.showToast(text)

@JvmName("showToastOf")
fun CharSequence?.showToast() = AppUtils.showToast(this)

fun toast(text: CharSequence?) = AppUtils.showToast(text)

@JvmName("toastOf")
fun CharSequence?.toast() = AppUtils.showToast(this)

/**
 * The app's toast calls under the names some screens use; each goes to AppUtils.showToast.
 */
object ToastUtils {
    @JvmStatic
    fun show(text: CharSequence?) = AppUtils.showToast(text)

    @JvmStatic
    fun showShort(text: CharSequence?) = AppUtils.showToast(text)

    @JvmStatic
    fun showToast(text: CharSequence?) = AppUtils.showToast(text)
}
