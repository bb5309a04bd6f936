/*
 * One callback whose behaviour is picked by kind: kind 0 treats the argument as a click and opens
 * the phone goods screen, while any other kind treats it as a list view holder and fills a CDK row
 * with its text and copy-icon click.
 */
package com.lormevio.qygf.ui.act.pay

import android.view.View
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.databinding.ItemOrderCdkBinding
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.utils.ext.setOnClick

/**
 * 订单 CDK 列表配置
 *
 */
class OrderCdkBinder(private val activity: OrderDetailActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val view = arg as View
                PhoneGoodsActivity.actionStart(activity)
            }
            else -> {
                val holder = arg as BindingAdapter.BindingViewHolder
                val model = holder.getModel<String>()
                // Rows that do not carry this binding are skipped.
                val binding = holder.getBindingOrNull<ItemOrderCdkBinding>() ?: return
                binding.tvCdk.text = model
                binding.ivCdkCopy.setOnClick(ClickActionDispatcher(3, activity, model))
            }
        }
    }
}
