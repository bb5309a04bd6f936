/*
 * Error handler for an AndroidScope that runs the optional callback first, then passes the
 * throwable on, using handleError when kind is 0 and catchResError for any other kind.
 */
package com.lormevio.qygf.ui.act.pay

import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.net.error.catchResError

class ErrorCallbackHandler(
    private val callback: (() -> Any?)?,
    private val kind: Int,
) : Function2<AndroidScope, Throwable, Unit> {
    override fun invoke(p1: AndroidScope, e: Throwable) {
        when (kind) {
            0 -> {
                val _this = ToolsMallOrderPaySuccessActivity.DEFAULT_VALUE
                callback?.invoke()
                p1.handleError(e)
            }
            else -> {
                callback?.invoke()
                p1.catchResError(e)
            }
        }
    }
}
