package com.lormevio.qygf.utils

import android.content.Context

/**
 * Shows the confirm dialog of DialogUtils; supplier runs after the positive button closes it.
 */
fun onPhoneAuthorize(
    context: Context,
    iconRes: Int,
    title: String,
    content: String,
    negative: String,
    positive: String,
    supplier: () -> Any
) {
    DialogUtils.showConfirmDialog(context, iconRes, title, content, negative, positive) { supplier() }
}
