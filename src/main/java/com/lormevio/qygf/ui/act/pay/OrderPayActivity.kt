/*
 * Runs payment for one order. onContentInit reads the goods JSON, order type, price and an
 * optional remaining time from the intent. It fills the goods card and total, wires the two
 * payment-method rows and the pay button, loads the payment types, and schedules a callback for
 * the end of the countdown. submitPay asks getPayMethod for the chosen method and checks that the
 * matching wallet app is installed before requesting the pay URL. The hardware back key opens
 * showExitDialog instead of leaving directly.
 */
package com.lormevio.qygf.ui.act.pay

import android.content.Context
import android.os.Bundle
import app.pay.OrderPayHelper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.drake.net.time.Interval
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.PayGoodsInfo
import com.lormevio.qygf.databinding.ActivityPhoneOrderPayBinding
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.launchDelayed
import com.lormevio.qygf.utils.ext.setClickableText
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.show

/**
 * 订单支付
 */
class OrderPayActivity : BasicTitleVBActivity<ActivityPhoneOrderPayBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0

        /** Opens payment for an order; endTime is the seconds left to pay (-1 keeps the default). */
        fun actionStart(activity: Context, orderId: String, price: String, endTime: Long, dialogGoods: PayGoodsInfo?) =
            OrderPayHelper.startOrderPay(activity, orderId, price, endTime, dialogGoods)

        /**
         * Alias of actionStart with defaults; createDate fills the argument that actionStart calls
         * endTime, and -1 is the same no-override value.
         */
        fun startOrderPay(context: Context, orderNum: String, orderPrice: String, createDate: Long = -1, payGoodsInfo: PayGoodsInfo? = null) =
            OrderPayHelper.startOrderPay(context, orderNum, orderPrice, createDate, payGoodsInfo)
    }

    var orderType = 0
    /**
     * Null when the intent carries no goods JSON; then the goods card is not shown and the
     * countdown keeps its layout margin.
     */
    var goodsInfo: PayGoodsInfo? = null

    var countDownInterval: Interval? = null
    /**
     * Seconds until the delayed callback; 900 unless the intent passes a time other than -1. For
     * example, 300 makes launchDelayed receive 299.
     */
    var countDownSeconds = 900 //15分钟（秒）

    /**
     * Returning true consumes the back key so it only opens the exit dialog; every other key keeps
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("订单支付")
        back(OrderPayAction(this, 2))

        intent.run {
            val goodsInfoStr = getStringExtra("params_key_order_goods_info")
            // A missing or empty extra yields null instead of parsing an empty string.
            goodsInfo = if (goodsInfoStr.isNullOrEmpty()) null else GsonUtils.fromJson(goodsInfoStr, PayGoodsInfo::class.java)
            orderType = getIntExtra("params_key_order_type", 0)
        }

        mViewBind.run {
            goodsInfo?.let {
                // With goods shown, the countdown gets a 20 design-unit top margin; the cast
                // requires the parent to use margin layout params, otherwise it throws.
                mViewBind.tvCountDown.layoutParams.run {
                    this as ViewGroup.MarginLayoutParams
                    topMargin = 20.designSizeToPx()
                }
                clGoodsInfo.show()
                android.support.v4.media.session.f_2.P(ivGoodsImg, it.goodsImage, null, 6)
                tvGoodsName.text = it.goodsName
                tvGoodsOptionMsg.text = it.goodsOptionMsg
            }
            tvAgreement.setClickableText(
                getString(R.string.agreement_vip),
                R.color.color_3e77f6,
                OrderPayAction(this@OrderPayActivity, 3)
            )
            intent.run {
                tvTotalPrice.text = getStringExtra("params_key_order_price")
            }
            // WeChat is preselected, so getPayMethod returns wxpay until another row is chosen,
            // provided the row is visible.
            clPayWechat.isSelected = true
            clPayWechat.setOnClickListener(OrderPayMethodClickListener(this@OrderPayActivity, 0))
            clPayAli.setOnClickListener(OrderPayMethodClickListener(this@OrderPayActivity, 1))
            tvPay.setOnClick(OrderPayClickHandler(this@OrderPayActivity, 0))
            // scopeNetLife ties the payment-type request to the activity lifecycle, so it is
            // cancelled when the activity is destroyed.
            scopeNetLife {
                PayTypeLoader(this@run).load(this)
            }

            // 有传入时间时覆盖默认倒计时
            val orderCreateTime = intent.getLongExtra("params_key_order_create_time", -1L)
            // -1 means no time was passed. The Long is narrowed with toInt, so values beyond the
            // Int range wrap.
            if (orderCreateTime != -1L) {
                countDownSeconds = orderCreateTime.toInt()
            }

            // 启动延迟回调
            this@OrderPayActivity.launchDelayed(countDownSeconds.minus(1)) { OrderPayClickHandler(this@OrderPayActivity, 1)(it) }
        }
    }

    /**
     * The confirm button maps to OrderPayAction mode 0 and the pay-now button to mode 1.
     */
    fun showExitDialog() {
        DialogUtils.showConfirmDialog(
            context = this,
            iconRes = R.drawable.ic_action_tip,
            title = "温馨提示",
            content = "您有一笔订单暂未支付，确定要退出吗？",
            positive = "确定",
            negative = "立即支付",
            positiveCallback = OrderPayAction(this, 0),
            negativeCallback = OrderPayAction(this, 1)
        )
    }

    /**
     * 获取根据点击选择的支付方式，转化为参数
     */
    fun getPayMethod(): String {
        // A row counts only when it is both selected and visible, with WeChat checked first. If
        // neither row qualifies, the empty string tells submitPay that no method is chosen.
        return if (mViewBind.clPayWechat.isSelected && mViewBind.clPayWechat.isVisible) {
            "wxpay"
        } else if (mViewBind.clPayAli.isSelected && mViewBind.clPayAli.isVisible) {
            "alipay"
        } else {
            ""
        }
    }

    /**
     * 提交订单
     */
    fun submitPay() {
        val payMethod = getPayMethod()
        if (payMethod.isEmpty()) {
            AppUtils.showToast("请选择支付方式")
            return
        }
        // Each wallet is checked by package name before any network call; a missing app stops with
        // a toast.
        if (payMethod == "wxpay" && !AppUtils.isPackageInstalled("com.tencent.mm")) {
            AppUtils.showToast(getString(R.string.tip_install_wechat))
            return
        }
        if (payMethod == "alipay" && !AppUtils.isPackageInstalled("com.eg.android.AlipayGphone")) {
            AppUtils.showToast(getString(R.string.tip_install_alipay))
            return
        }
        // scopeDialog shows a loading dialog while the pay URL request runs.
        scopeDialog {
            OrderPayUrlLoader(this@OrderPayActivity).load(this)
        }
    }
}
