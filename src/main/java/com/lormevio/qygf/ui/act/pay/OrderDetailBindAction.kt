/*
 * Handles a value callback for the order detail screen, and kind decides how the value is read.
 * Kind 0 treats the value as remaining seconds and updates the countdown views. Any other kind
 * ignores the value and passes the context and goods id to c_2.V.
 */
package com.lormevio.qygf.ui.act.pay

import com.lormevio.qygf.bean.OrderDetailRes
import com.lormevio.qygf.databinding.ActivityPhoneOrderDetailBinding
import com.lormevio.qygf.utils.ext.formatMinutesSeconds

class OrderDetailBindAction(
    private val binding: ActivityPhoneOrderDetailBinding,
    private val orderDetail: OrderDetailRes,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // For kind 0 the value must be a Long, otherwise the cast throws.
                val each = value as Long
                // When the countdown reaches zero, a refreshing load is shown instead of updating
                // the text.
                if (each == 0L) {
                    binding.state.showLoading(refresh = true)
                } else {
                    orderDetail.cancelCountDownTime = each
                    // For example, 125 seconds becomes "2分5秒".
                    binding.tvCountDown.text = "${each / 60}分${each % 60}秒"
                    binding.tvPayCountDown.text =
                        "付款${formatMinutesSeconds(each)}"
                }
            }

            else -> {
                com.bumptech.glide.c_2.V(
                    binding.root.context,
                    orderDetail.goodsId,
                )
            }
        }
    }
}
