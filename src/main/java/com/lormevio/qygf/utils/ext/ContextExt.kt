package com.lormevio.qygf.utils.ext

import android.content.Context
import com.lormevio.qygf.utils.AppUtils

/** Copies text to the clipboard, then runs onCopied. */
fun Context.copyText(text: String, onCopied: (() -> Unit)? = null) {
    copyToClipboard(text)
    onCopied?.invoke()
}

/** Shows a toast through AppUtils.showToast. */
fun Context.toast(text: CharSequence?) = AppUtils.showToast(text)
