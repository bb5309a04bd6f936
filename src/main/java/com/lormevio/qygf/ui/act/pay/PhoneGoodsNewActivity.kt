/*
 * Buys new cloud phones or renews selected ones. onContentInit styles the title, sets up the
 * horizontal goods list and reads an optional JSON list of phone instances from the intent. A
 * non-empty list switches to renew mode: the ad is hidden, the devices are listed and stored in
 * selectedInstances. Otherwise the purchase layout stays. The pay button and the state layout's
 * refresh handler both get that list. updateTotalPrice turns goodsInfo, priceType and the
 * selection size into totalPrice and the styled price label.
 */
package com.lormevio.qygf.ui.act.pay

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.AdapterSetupLambda
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneGoodsNewBinding
import com.lormevio.qygf.ui.act.LambdaDispatcher
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.ui.act.login.LoginFunctionDispatcher
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.show

/**
 * 购买手机
 */
class PhoneGoodsNewActivity : BasicTitleVBActivity<ActivityPhoneGoodsNewBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField var priceType = 1
    private val tabs = arrayListOf(
        TabBean("VIP"),
        TabBean("GVIP"),
        TabBean("KVIP"),
        TabBean("SVIP")
    )
    /**
     * Filled only from the intent; its size is the device count for renewal pricing, and empty
     * means a new purchase.
     */
    val selectedInstances = arrayListOf<PhoneInstance>()
    var selectedCount = 0
    var goodsInfo: PhoneGoodsInfo? = null
    /**
     * Last computed total as text; it stays empty until updateTotalPrice runs with a non-null
     * goodsInfo.
     */
    var totalPrice = ""

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("购买云手机")
        setTitleBg(R.drawable.ic_phone_goods_top_bg)
        setTitleTextColor(R.color.theme_phone_goods_title_txt_color)
        backIconTint(R.color.theme_phone_goods_title_back_tint_color)

        mViewBind.run {
            rvGoods.linear(RecyclerView.HORIZONTAL).dividerSpace(6.designSizeToPx()).setup(
                LambdaDispatcher(14, this@PhoneGoodsNewActivity, mViewBind)
            )
            // A missing or empty extra becomes null without parsing; a JSON empty array parses to
            // an empty list, which also leaves renew mode off.
            val values = intent.run {
                getStringExtra("params_key_phone_list")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        GsonUtils.fromJson<List<PhoneInstance>>(it)
                    }
            }
            values?.let {
                if (it.isNotEmpty()) {
                    selectedInstances.addAll(it)
                    ivAd.hide()
                    llPhoneRenewRoot.show()
                    // The same instance objects are held in selectedInstances, so marking them
                    // expanded here affects both the stored selection and the list models.
                    it.forEach {
                        it.itemExpand = true
                    }
                    // Only the first device's grade is shown; for example, three VIP devices read
                    // as 已选设备3台 VIP设备.
                    tvTitle.text = "已选设备${selectedInstances.size}台 ${it.first().gradeName}设备"
                    rvPhoneGroup.itemAnimator = null
                    rvPhoneGroup.linear().setup(LoginFunctionDispatcher(5)).models = it
                }
            }
            ivAdd.setOnClickListener(PhoneGoodsNewClickListener(this@PhoneGoodsNewActivity, mViewBind, 0))
            ivReduce.setOnClickListener(PhoneGoodsNewClickListener(this@PhoneGoodsNewActivity, mViewBind, 1))
            // The pay action receives the same parsed list, which may be null.
            tvPay.setOnClick(ClickActionDispatcher(5, this@PhoneGoodsNewActivity, values))

            // refresh shows the loading state and runs the handler given to onRefresh (a loading
            // state shown before it would make refresh skip the handler).
            stateLayout.onRefresh(
                AdapterSetupLambda(mViewBind, this@PhoneGoodsNewActivity, 6, values)
            ).refresh()
        }
    }

    fun updateTotalPrice() {
        goodsInfo?.run {
            // Renewal pricing depends on the selection size, so three devices call
            // getTotalRenewPrice(priceType, 3). Without a selection, the plain total for priceType
            // is used.
            totalPrice = if (selectedInstances.isNotEmpty()) {
                getTotalRenewPrice(priceType, selectedInstances.size)
            } else {
                getTotalPrice(priceType)
            }
            val totalText = getString(R.string.phone_pay_content_rmb, totalPrice)
            val rmbText = getString(R.string.rmb)
            val rmbIndex = totalText.indexOf(rmbText)
            val rmbIndexEnd = rmbIndex + rmbText.length
            // Spans are located with indexOf, so the rmb sign and totalPrice must appear in the
            // formatted text; the first occurrence of each is used.
            val countIndex = totalText.indexOf(totalPrice)
            val countIndexEnd = countIndex + totalPrice.length

            val spannableString = SpannableStringBuilder(totalText).apply {
                // Currency sign at 14 and amount at 24 design units.
                setSpan(AbsoluteSizeSpan(14.designSizeToPx()), rmbIndex, rmbIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(24.designSizeToPx()), countIndex, countIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            mViewBind.tvPrice.text = spannableString
        }
    }
}
