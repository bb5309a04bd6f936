/*
 * A callable action that posts a type "2" change-bind for the phone's instance code while a dialog
 * shows, then toasts and calls onRefresh five minutes later.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.utils.ToastUtils
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.minutes

class QuickChangeAction(
    private val host: BasicActivity,
    private val phone: PhoneInstance,
    private val onRefresh: () -> Unit
) : () -> Unit {

    override fun invoke() {

        host.scopeDialog {
            customerChangeBindRequest(
                type = "2",
                phoneCode = phone.instanceCode,
                roomId = null
            )
            ToastUtils.show("正在更换")
            // 延迟触发后续刷新
            host.scopeNetLife {
                // This runs in its own host scope, so the dialog block finishes without waiting
                // the five minutes.
                delay(5.minutes)
                onRefresh()
            }
        }.catch {
            // A failed request skips both the toast and the refresh.
            handleError(it)
        }
    }
}
