/*
 * Drives the first step of phone goods ordering, with kind selecting the role: 0 handles the
 * confirm click, 1 binds a grade group row and builds its nested child list, and other kinds bind
 * a single goods row. Child rows write the checked item back into the activity's goodsInfo and
 * topView, which kind 0 later reads to build the confirmation intent together with the activity's
 * quantity.
 */
package com.lormevio.qygf.ui.act.pay

import android.content.Intent
import android.support.v4.media.session.f_2
import android.view.View
import com.bumptech.glide.c_2
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.bean.PhoneGoodsOrderFirstGroup
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.databinding.ItemPhoneGoodsFirstOrderChildBinding
import com.lormevio.qygf.databinding.ItemPhoneGoodsFirstOrderGroupBinding
import com.lormevio.qygf.ui.act.DispatchClickListener
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.dpToPx
import com.lormevio.qygf.utils.ext.formatPrice

/**
 * 绑定
 *
 */
class PhoneOrderFirstBinder(private val activity: PhoneOrderFirstActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val view = arg as View
                val goods = activity.goodsInfo
                // Nothing selected yet, so the user is warned and stays on this screen.
                if (null == goods) {
                    AppUtils.showToast("请选择商品")
                    return
                }
                // price is overwritten with realPrice as a string before serialising, so the
                // confirm screen receives the real price.
                goods.price = goods.realPrice.toString()
                val quantity = activity.quantity
                val intent = Intent(activity, PhoneOrderConfirmActivity::class.java)
                intent.putExtra("params_key_phone_goods", GsonUtils.toJson2(goods))
                intent.putExtra("params_key_num", quantity)
                intent.putExtra("params_key_goods_type", 1)
                activity.startActivity(intent)
            }
            1 -> {
                val holder = arg as BindingAdapter.BindingViewHolder
                val view = holder.getBindingOrNull<ItemPhoneGoodsFirstOrderGroupBinding>() ?: return
                val model = holder.getModel<PhoneGoodsOrderFirstGroup>()
                view.tvName.text = model.groupName
                // Each group gets its own child adapter, configured by PhoneOrderFirstSetupAction
                // kind 1 and fed with that group's goods.
                view.rvChild.linear().setup(PhoneOrderFirstSetupAction(activity, 1)).models = model.data
            }
            else -> {
                val holder = arg as BindingAdapter.BindingViewHolder
                val binding = holder.getBindingOrNull<ItemPhoneGoodsFirstOrderChildBinding>() ?: return
                val model = holder.getModel<PhoneGoodsInfo>()
                f_2.P(binding.ivIcon, model.img, null, 6)
                binding.tvName.text = model.goodsName
                binding.tvMsg.text = model.goodsDetail
                binding.tvPrice.text = model.realPrice.formatPrice()?.let {
                    c_2.m0(12.dpToPx(), it)
                }

                // Only a checked model updates the activity, so binding the preselected item makes
                // it the current selection and refreshes the pay text; unchecked rows leave the
                // selection alone.
                if (model.isChecked) {
                    binding.root.isSelected = model.isChecked
                    activity.apply {
                        goodsInfo = model
                        topView = binding.root
                        updatePayText()
                    }
                }
                binding.root.setOnClickListener(DispatchClickListener(2, model, activity))

            }
        }

    }
}
