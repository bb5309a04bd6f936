/*
 * Acts as the StateLayout refresh callback. It reloads the order detail by invoking
 * OrderDetailCoroutine inside a network scope bound to the layout.
 */
package com.lormevio.qygf.ui.act.pay

import com.drake.net.utils.scopeNetLife
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.databinding.ActivityPhoneOrderDetailBinding

class OrderDetailRefreshAction(
    private val type: Int,
    private val binding: ActivityPhoneOrderDetailBinding,
    private val activity: OrderDetailActivity,
    private val orderNum:String,
) : (StateLayout, Any?) -> Unit
{
    override fun invoke(layout: StateLayout, tag: Any?) {
        layout.scopeNetLife {
            // The coroutine object is built with the type and order number, then invoked with the
            // current scope.
            OrderDetailCoroutine(
                type,
                this@OrderDetailRefreshAction.binding,
                this@OrderDetailRefreshAction.activity,
                this@OrderDetailRefreshAction.orderNum)(this)
        }.catch {
            // On failure, the error message is shown, or a fixed fallback text when the message is
            // null.
            binding.state.showError(it.message ?: "数据请求异常请重试")
        }
    }
}
