/*
 * Sells cloud phones by VIP level. When the base class delivers the level list, onDataLoaded
 * styles the title and starts the first-order tag load. It then builds one goods fragment per
 * level, binds them to the pager and tab strip, and wires the add, reduce and pay buttons.
 * quantity and goodsInfo are public fields that updatePayText reads to build the styled pay label
 * from price times quantity.
 */
package com.lormevio.qygf.ui.act.pay

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.core.os.bundleOf
import adapter.GameTabsAdapter
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVipLevelActivity
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.databinding.ActivityPhoneGoodsBinding
import com.lormevio.qygf.ui.act.login.LoginActionDispatcher
import com.lormevio.qygf.ui.fragment.PhoneGoodsFragment
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.formatPrice
import com.lormevio.qygf.utils.ext.setOnClick

/**
 * 购买手机
 */
class PhoneGoodsActivity : BasicVipLevelActivity<ActivityPhoneGoodsBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0

        fun start(context: Context) = context.startActivity(Intent(context, PhoneGoodsActivity::class.java))

        fun actionStart(context: Context) = start(context)

        fun openGoodsPage(context: Context) = start(context)
    }

    private val tabs = arrayListOf(
        TabBean("VIP"),
        TabBean("GVIP"),
        TabBean("KVIP"),
        TabBean("SVIP")
    )

    @JvmField var quantity = 1
    /**
     * updatePayText does nothing while this is null.
     */
    var goodsInfo: PhoneGoodsInfo? = null

    override fun onDataLoaded(list: List<PhoneVipLevel>) {
        title("购买云手机")
        setTitleBg(R.drawable.ic_phone_goods_top_bg)
        setTitleTextColor(R.color.theme_phone_goods_title_txt_color)
        backIconTint(R.color.theme_phone_goods_title_back_tint_color)

        scopeNetLife {
            FirstOrderTagLoader(this@PhoneGoodsActivity).run { load() }
        }

        mViewBind.run {
            tabHorizontalView.setData(list)
            val adapter = GameTabsAdapter(this@PhoneGoodsActivity)

            // One fragment per level, in list order, carrying the level name and image. This keeps
            // pager pages aligned with the tab strip filled from the same list.
            val fragments = list.map {
                PhoneGoodsFragment().apply {
                    arguments = bundleOf(
                        "phone_goods_level" to it.gradeName,
                        "phone_goods_level_img" to it.settingImage
                    )
                }
            }
            adapter.setFragments(fragments)
            viewPager.adapter = adapter

            tabHorizontalView.setViewPager(viewPager)

            // Add and reduce share one listener class, told apart by mode 0 or 1.
            ivAdd.setOnClickListener(PhoneGoodsClickListener(this@PhoneGoodsActivity, mViewBind, 0))
            ivReduce.setOnClickListener(PhoneGoodsClickListener(this@PhoneGoodsActivity, mViewBind, 1))
            tvPay.setOnClick(LoginActionDispatcher(6, this@PhoneGoodsActivity))
        }
    }

    fun updatePayText() {
        goodsInfo?.run {
            val total = price.toDouble() * quantity
            val formatPrice = total.formatPrice()
            val totalText = getString(R.string.phone_pay_content, formatPrice)
            val rmbText = getString(R.string.rmb)
            // Only the integer part is searched for, so a total of 21.0 puts the large span on the
            // first "21" in totalText. Both this text and the rmb sign must occur in totalText for
            // the span ranges to be valid.
            val priceText = total.toInt().toString()
            val rmbIndex = totalText.indexOf(rmbText)
            val rmbIndexEnd = rmbIndex + rmbText.length
            val countIndex = totalText.indexOf(priceText)
            val countIndexEnd = countIndex + priceText.length

            val spannableString = SpannableStringBuilder(totalText).apply {
                // Currency sign at 14 and amount at 22 design units.
                setSpan(AbsoluteSizeSpan(14.designSizeToPx()), rmbIndex, rmbIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(22.designSizeToPx()), countIndex, countIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            mViewBind.tvPay.text = spannableString
        }
    }
}
