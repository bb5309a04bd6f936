/*
 * Covers both halves of a reload: any nonzero mode starts a request bound to the state view and
 * attaches a mode-0 instance as its catch handler, which shows the error state and passes the
 * throwable to the scope's handleError.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife

/**
 * scopeNetLife lambda 适配器。
 * mode 0 = error callback, 其他 = 刷新时发起请求并捕获错误。
 */
class PhoneManagerScopeAction(
    val activity: PhoneManagerActivity,
    val mode: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val scope = p1 as AndroidScope
                val error = p2 as Throwable
                activity.mViewBind.state.showError()
                scope.handleError(error)
            }
            else -> {
                val scope = activity.mViewBind.state.scopeNetLife { PhoneInstanceLoader(activity)(this) }
                scope.catch(PhoneManagerScopeAction(activity, 0))
            }
        }
    }
}
