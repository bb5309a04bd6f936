package com.lormevio.qygf.ui.act

import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.utils.AppUtils

// Error handler for the game play scopes: shows the error, reports it and closes the screen
class GamePlayErrorHandler(
    val activity: PhoneGamePlayActivity,
    val type: Int
) : (AndroidScope, Throwable) -> Unit {

    override fun invoke(scope: AndroidScope, it: Throwable) {
        // Both types show a toast, report through handleError, then finish the activity. They
        // differ only in the toast text.
        when (type) {
            0 -> {
                // Type 0 shows the raw message, which may be null. Other types wrap it in a fixed
                // prefix and brackets.
                AppUtils.showToast(it.message)
                scope.handleError(it)
                activity.finish()
            }
            else -> {
                AppUtils.showToast("连接失败[" + it.message + "]")
                scope.handleError(it)
                activity.finish()
            }
        }
    }
}
