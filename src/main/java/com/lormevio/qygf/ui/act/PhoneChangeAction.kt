/*
 * Wraps the two button actions of PhoneChangeActivity as a no-argument function. Action 0 switches
 * to the activity's chosen phone instance inside a dialog scope, with failures handled by
 * CaseDispatchLambda(15). Any other value closes the screen.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.utils.scopeDialog

class PhoneChangeAction(val activity: PhoneChangeActivity, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                // 更换云机
                val initialIndex = PhoneChangeActivity.INITIAL_INDEX
                // Nothing happens when no instance has been chosen.
                activity.phoneInstance?.let { instance ->
                    activity.scopeDialog {
                        switchInstance(instance, activity)
                    }
                        .catch(CaseDispatchLambda(15))
                }
            }

            else -> {
                // 返回
                val initialIndex = PhoneChangeActivity.INITIAL_INDEX
                activity.finish()
            }
        }
    }
}
