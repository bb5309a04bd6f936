/*
 * Shows an order confirmation page for one goods item read from the launching intent. It parses
 * the goods JSON and fills in the name, description, unit price, quantity and total. It also sets
 * up a merge-or-split choice for purchases of more than one unit. That choice is held only in the
 * selected state of the two option views, and the confirm button hands the activity, binding,
 * goods and quantity to ConfirmOrderClick. If the goods data cannot be parsed, the method returns
 * before any content is filled.
 */
package com.lormevio.qygf.ui.act.pay

import android.os.Bundle
import android.support.v4.media.session.f_2
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.databinding.ActivityPhoneOrderConfirmBinding
import com.lormevio.qygf.utils.ext.formatPrice
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.fromJson

class PhoneOrderConfirmActivity : BasicTitleVBActivity<ActivityPhoneOrderConfirmBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("确认订单")
        setTitleBg(R.drawable.ic_phone_main_top_bg)

        val fromJson = intent.getStringExtra(
            "params_key_phone_goods"
        )?.fromJson<PhoneGoodsInfo>()
        val phoneInstance = fromJson ?: return

        // A missing quantity extra reads as 0, which keeps the merge/split block hidden and makes
        // the total 0.
        val num = intent.getIntExtra("params_key_num", 0)
        mViewBind.apply {
            llComposition.setVisible(num > 1)

            // Merge starts selected, so it is the option in effect if the user never taps; the two
            // click handlers below keep exactly one of merge and split selected.
            tvAdd.isSelected = true
            tvMerge.isSelected = true

            tvSplit.setOnClick {
                mViewBind.tvSplit.isSelected = true
                mViewBind.tvMerge.isSelected = false
            }
            tvMerge.setOnClick {
                mViewBind.tvMerge.isSelected = true
                mViewBind.tvSplit.isSelected = false
            }

            // Loads the goods logo with the default options
            f_2.P(ivLogo, phoneInstance.img, null, 6)
            tvGoodsName.text = phoneInstance.goodsName
            tvGoodsDesc.text = phoneInstance.goodsDetail
            tvGoodsPrice.text = phoneInstance.price.toDouble().formatPrice()
            tvGoodsNum.text = "x${num}"
            tvCompositionTip.text = getString(R.string.phone_buy_composition_tip, num.toString())
            tvMerge.text = getString(R.string.phone_buy_composition_merge)
            tvSplit.text = getString(R.string.phone_buy_composition_split, num.toString())
        }
        // The total is unit price times quantity, e.g. price "19.9" and 2 units give 39.8 before
        // formatting.
        val totalPrice = phoneInstance.price.toDouble() * num
        mViewBind.tvTotalPrice.text = totalPrice.formatPrice()

        // Runs after the setVisible call above, so for non-phone goods the composition block stays
        // hidden even when more than one unit is bought.
        if (!phoneInstance.isPhoneGoods()) {
            mViewBind.apply {
                llNewRoot.hide()
                llComposition.hide()
            }
        }

        mViewBind.tvConfirm.setOnClick(ConfirmOrderClick(this, mViewBind, phoneInstance, num))
    }
}
