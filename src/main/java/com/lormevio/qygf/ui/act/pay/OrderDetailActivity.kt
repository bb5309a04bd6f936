/*
 * Shows one order's details. actionStart puts the order number and type into the launching intent.
 * onContentInit reads them back and hands them, with the view binding, to the refresh action of
 * the binding's state view, then shows its loading state.
 */
package com.lormevio.qygf.ui.act.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.databinding.ActivityPhoneOrderDetailBinding

/**
 * 订单详情
 */
class OrderDetailActivity : BasicTitleVBActivity<ActivityPhoneOrderDetailBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0

        fun actionStart(context: Context, orderNum: String, orderType: Int) {
            // These extra keys must match the ones read in onContentInit. Here orderType is always
            // supplied, but the reader falls back to 1 when it is absent.
            context.startActivity(Intent(context, OrderDetailActivity::class.java).putExtra("orderNum", orderNum).putExtra("orderType", orderType))
        }
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("订单详情")
        setTitleBg(R.drawable.ic_phone_main_top_bg)

        intent.run {
            val orderNum = getStringExtra("orderNum").orEmpty()
            val orderType = getIntExtra("orderType", 1)

            mViewBind.state.onRefresh(OrderDetailRefreshAction(orderType, mViewBind, this@OrderDetailActivity, orderNum)).showLoading()
        }
    }
}
