/*
 * Handles clicks on the account switch screen, with kind choosing the action: 0 closes the
 * activity, and any other value opens LoginOneKeyActivity set up to add an account.
 */
package com.lormevio.qygf.ui.act.setting

import android.content.Intent
import android.view.View
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity

class AccountSwitchClickHandler(val activity: AccountSwitchActivity, val kind: Int) : Function1<View, Unit> {
    override fun invoke(v: View) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                // The extras mark this as an account login with a fixed title, and with an empty
                // phone and tip.
                val intent = Intent(activity, LoginOneKeyActivity::class.java).apply {
                    putExtra("params_account_login", true)
                    putExtra("params_account_phone", "")
                    putExtra("params_account_title", "添加账号")
                    putExtra("params_account_tip", "")
                }
                activity.startActivity(intent)
            }
        }
    }
}
