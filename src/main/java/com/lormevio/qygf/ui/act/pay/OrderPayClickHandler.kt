/*
 * Single callback for the order pay screen, with kind choosing how the argument is read: 0 is a
 * click that submits payment, 1 is a countdown tick in remaining time, 2 fills the pay request
 * query, and any other kind adds only the order number.
 */
package com.lormevio.qygf.ui.act.pay

import android.view.View
import com.bumptech.glide.c_2
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.formatMinutesSeconds

/**
 * 订单支付页：点击、倒计时与支付请求参数
 *
 */
class OrderPayClickHandler(private val activity: OrderPayActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val view = arg as View
                activity.submitPay()
            }
            1 -> {
                val remaining = arg as Long
                // At zero remaining, the pay button is disabled and the screen closes instead of
                // showing another countdown value.
                if (remaining == 0L) {
                    activity.mViewBind.tvPay.isEnabled = false
                    AppUtils.showToast("支付已超时，请重新下单")
                    activity.finish()
                    return
                }
                activity.mViewBind.tvCountDown.text = activity.getString(R.string.phone_pay_count_down, remaining.formatMinutesSeconds())
            }
            2 -> {
                val request = arg as BodyRequest
                val orderNum = c_2.H(activity.intent.getStringExtra("params_key_order_num"))

                request.addQuery("orderNum",orderNum)
                // The pay type is read from the activity when the request is built, so the current
                // selection is sent.
                request.addQuery("payType",activity.getPayMethod())
                request.addQuery("scene","app")
            }
            else -> {
                val request = arg as BodyRequest
                val orderNum = c_2.H(activity.intent.getStringExtra("params_key_order_num"))
                request.addQuery("orderNum",orderNum)
            }
        }

    }
}
