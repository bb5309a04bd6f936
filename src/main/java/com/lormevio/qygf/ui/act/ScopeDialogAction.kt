/*
 * Runs one of two requests inside a scopeDialog on the given activity, picked by kind. Kind 0
 * sends a request for a device, and any other kind cancels an order.
 */
package com.lormevio.qygf.ui.act

import androidx.viewbinding.ViewBinding
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.OrderDetailRes
import com.lormevio.qygf.bean.res.DeviceListInfo
import com.lormevio.qygf.databinding.ActivityPhoneOrderDetailBinding
import com.lormevio.qygf.databinding.ActivitySettingDeviceManageBinding
import com.lormevio.qygf.ui.act.login.LoginFunctionDispatcher
import com.lormevio.qygf.ui.act.pay.OrderDetailCoroutine.CancelOrderCoroutine

class ScopeDialogAction(
    @JvmField val activity: BasicActivity,
    @JvmField val binding: ViewBinding,
    @JvmField val data: Any?,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The casts require the binding and data to match the branch, or they throw a
                // ClassCastException.
                val deviceBinding = binding as ActivitySettingDeviceManageBinding
                val device = data as DeviceListInfo
                activity.scopeDialog { with(DeviceOutRequestJob(deviceBinding, device)) { execute() } }
            }
            else -> {
                val orderBinding = binding as ActivityPhoneOrderDetailBinding
                val order = data as OrderDetailRes
                // Only this branch attaches a catch handler, built from
                // LoginFunctionDispatcher(4), to the scope.
                activity.scopeDialog { CancelOrderCoroutine(orderBinding, order)(this) }
                    .catch(LoginFunctionDispatcher(4))
            }
        }
    }
}
