/*
 * Runs a one-second countdown for either a presale mall item or an unpaid phone order, writing the
 * remaining seconds into row views and refreshing the host page when time runs out. The untyped
 * data, view and host are cast by kind, so mismatched arguments throw ClassCastException. For kind
 * 0, data holds the item binding and view holds the goods, which is the reverse of the order
 * branch.
 */
package com.lormevio.qygf.ui.act

import android.os.CountDownTimer
import androidx.viewbinding.ViewBinding
import com.lormevio.qygf.bean.res.PhoneOrderInfo
import com.lormevio.qygf.bean.res.ToolsMallGoods
import com.lormevio.qygf.databinding.ActivityToolsMallBinding
import com.lormevio.qygf.databinding.FragmentPhoneOrderListBinding
import com.lormevio.qygf.databinding.ItemMallGoodsBinding
import com.lormevio.qygf.databinding.ItemPhoneOrderListBinding
import com.lormevio.qygf.utils.ext.formatMinutesSeconds

/**
 * 每秒回调一次的倒计时：
 * 0 -> 商品预售倒计时，结束后刷新商城页面
 * 其他 -> 订单待付款倒计时，结束后恢复按钮文字并刷新订单列表
 */
class OrderCountDownTimer(
    val data: Any,
    val view: Any,
    val host: ViewBinding,
    millis: Long,
    val kind: Int
) : CountDownTimer(millis, 1000) {
    override fun onFinish() {
        when (kind) {
            0 -> {
                (host as ActivityToolsMallBinding).page.refresh()
            }
            else -> {
                (view as ItemPhoneOrderListBinding).tvPay.text = "付款"
                (host as FragmentPhoneOrderListBinding).page.refreshing()
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                // Integer division truncates, so 4999 ms remaining gives 4 seconds.
                val seconds = millisUntilFinished / 1000
                (data as ItemMallGoodsBinding).tvSaleTime.text = (view as ToolsMallGoods)
                    .getPreSaleTimeTxtByTime(seconds)
            }
            else -> {
                // Writes the remaining seconds back onto the order so the value follows the
                // countdown. For example, 125000 ms gives 125, which formatMinutesSeconds then
                // renders after the pay label.
                val seconds = millisUntilFinished / 1000
                (data as PhoneOrderInfo).cancelCountDownTime = seconds
                (view as ItemPhoneOrderListBinding).tvPay.text =
                    "付款" + seconds.formatMinutesSeconds()
            }
        }
    }
}
