/*
 * Turns an integer code into one of three PhoneMainFragment handlers and returns that handler's
 * result. Any other code shows a toast and starts requestDeviceIssue in a network scope tied to
 * the owner's lifecycle.
 */
package com.lormevio.qygf.ui.fragment

import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.utils.AppUtils

/**
 * No-argument callback on a [PhoneMainFragment] that runs the handler selected by [action].
 */
class FragmentActionDispatcher (
    val owner:PhoneMainFragment,
    val action:Int
):() -> Any?{

    override fun invoke(): Any? {
        return when(action){
            0 -> {  PhoneMainFragment.checkAuthedStatementGroupReset(owner)}
            1 -> {  PhoneMainFragment.phonePageAdapterFactory(owner)}
            2 -> {  PhoneMainFragment.screenShotRequestControllerFactory(owner)}
            else -> {AppUtils.showToast("设备发放中");
                owner.scopeNetLife {
                    owner.requestDeviceIssue()
                }
                // The coroutine runs on its own, so the else branch returns Unit at once rather
                // than a result.
                Unit
            }
        }
    }

}
