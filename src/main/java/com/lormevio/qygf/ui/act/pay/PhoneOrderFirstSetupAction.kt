/*
 * Configures a BindingAdapter for one of two list levels on the first order screen. Kind 0
 * registers PhoneGoodsOrderFirstGroup rows with the group layout and a binder created with 1. Any
 * other kind registers PhoneGoodsInfo rows with the child layout and a binder created with 2.
 */
package com.lormevio.qygf.ui.act.pay

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.PhoneGoodsOrderFirstGroup
import com.lormevio.qygf.bean.res.PhoneGoodsInfo

class PhoneOrderFirstSetupAction(
    private val activity: PhoneOrderFirstActivity,
    private val kind: Int,
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(bind: BindingAdapter, recyclerView: RecyclerView) {
        when (kind) {
            0 -> {
                bind.addType<PhoneGoodsOrderFirstGroup>(R.layout.item_phone_goods_first_order_group)
                // The number given to PhoneOrderFirstBinder matches this adapter's level, so group
                // and child rows bind differently.
                bind.onBind(PhoneOrderFirstBinder(this@PhoneOrderFirstSetupAction.activity, 1))
            }
            else -> {
                bind.addType<PhoneGoodsInfo>(R.layout.item_phone_goods_first_order_child)
                bind.onBind(PhoneOrderFirstBinder(this@PhoneOrderFirstSetupAction.activity, 2))
            }
        }
    }
}
