/*
 * Packages an instance action as a callable object chosen by kind: 0 submits the activation
 * request, and any other kind resets the instance through the activity.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.utils.AppUtils

class InstanceActivationAction(
    private val activity: BasicActivity,
    private val instanceCode: String,
    private val callback: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val cloudPhone = activity
                // The request runs in a network scope tied to the activity, and an exception's
                // message is shown as a toast instead of invoking the callback.
                cloudPhone.scopeNetLife { fetchActivationList(callback, instanceCode) }.catch { exception -> AppUtils.showToast(exception.message) }
            }

            else -> {
                activity.resetInstance(instanceCode, callback, null)
            }
        }
    }
}
