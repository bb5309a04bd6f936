/*
 * Pairs a callback to run when a dialog is shown with an integer priority; the three constants are
 * ten apart.
 */
package com.lormevio.qygf.bean

import callback.ActionCallback

data class DialogTask(
    var onShowCallback: ActionCallback,
    val priority: Int
) {
    companion object {
        const val PRIORITY_AD = 0//广告
        const val PRIORITY_SIGN = 10//签到
        const val PRIORITY_UPDATE = 20//更新
    }
}
