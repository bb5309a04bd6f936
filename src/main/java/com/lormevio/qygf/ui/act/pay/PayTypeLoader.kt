/*
 * Fetches the available pay types and shows only the Alipay and WeChat options that the server
 * lists.
 */
package com.lormevio.qygf.ui.act.pay

import com.drake.net.internal.NetDeferred
import com.lormevio.qygf.databinding.ActivityPhoneOrderPayBinding
import com.lormevio.qygf.utils.ext.setVisible
import app.common.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class PayTypeLoader(
    private val binding: ActivityPhoneOrderPayBinding
) {

    suspend fun load(scope: CoroutineScope) {
        val payTypes = NetDeferred(
            scope.async(AppUtils.addDefaultElement(Dispatchers.IO)) {
                PayTypeRequest("pay/pay-type", null, null).invoke(this)
            }
        ).await()
        
        // On a null or empty list nothing changes, so both options keep their current visibility
        // and selection.
        if (!payTypes.isNullOrEmpty()) {
            val hasAli = payTypes.any { it.type == "alipay" }
            val hasWechat = payTypes.any { it.type == "wxpay" }
            
            // Preselect Alipay when WeChat Pay is not offered
            if (!hasWechat && hasAli) {
                binding.clPayWechat.isSelected = false
                binding.clPayAli.isSelected = true
            }
            
            // Example: types [alipay] give hasAli true and hasWechat false, so Alipay is selected
            // and shown while WeChat is hidden. Type strings other than these two are ignored.
            binding.clPayAli.setVisible(hasAli)
            binding.clPayWechat.setVisible(hasWechat)
        }
    }
}
