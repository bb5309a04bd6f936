/*
 * Sends the given command from the command activity inside a network scope tied to that activity;
 * every action value runs the same SendPhoneCommandAction call.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.utils.scopeNetLife

class PhoneCommandRunner(
    val activity: PhoneCommandActivity,
    val command: String,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> activity.scopeNetLife { SendPhoneCommandAction(command, activity)(this) }
            else -> activity.scopeNetLife { SendPhoneCommandAction(command, activity)(this) }
        }
    }
}
