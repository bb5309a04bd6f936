/*
 * Handles clicks on the logoff success screen. Kind 0 runs the logoff cancel request in a dialog
 * scope and sends errors to LoginFunctionDispatcher(12). Any other kind opens HomeActivity,
 * leaving this activity open.
 */
package com.lormevio.qygf.ui.act.setting

import android.content.Intent
import android.view.View
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.ui.act.login.LoginFunctionDispatcher

class LogoffSuccessClickHandler(val activity: SettingLogoffSuccessActivity, val kind: Int) : Function1<View, Unit> {
    override fun invoke(v: View) {
        when (kind) {
            0 -> {
                activity.scopeDialog {
                    LogoffCancelCoroutine(activity)
                }.catch(LoginFunctionDispatcher(12))
            }
            else -> {
                activity.startActivity(Intent(activity, HomeActivity::class.java))
            }
        }
    }
}
