/*
 * Renews one or more cloud phones. It reads the phone list from the intent, shows the phones in
 * one list, and loads renewal goods for the first phone's grade into a second list. The user then
 * picks a renewal quantity. phoneCount, goodsInfo and quantity are shared by the stepper and
 * updatePayText, which computes the total for all phones and shows it on the pay button. The pay
 * button receives the full phone list, and with no phones the method returns before any view is
 * wired.
 */
package com.lormevio.qygf.ui.act.pay

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneRenewGoodsBinding
import com.lormevio.qygf.ui.act.LambdaDispatcher
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.formatPrice
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.fromJson

class PhoneRenewGoodsActivity : BasicTitleVBActivity<ActivityPhoneRenewGoodsBinding>() {
    var phoneCount = 1

    var goodsInfo: PhoneGoodsInfo? = null
    @JvmField var quantity = 1
    /**
     * Raw Double text of the last computed total, e.g. "60.0", not the formatted price shown on
     * the button; it stays empty until updatePayText runs with goods present.
     */
    var totalPrice = ""

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("云手机续费")

        val phoneInstance = intent.getStringExtra(
            "params_key_phone_list"
        )?.fromJson<List<PhoneInstance>>()
        if (phoneInstance.isNullOrEmpty()) return
        phoneCount = phoneInstance.size
        // Goods are loaded for the first phone's grade only; the grades of the other phones are
        // not checked here.
        val gradeName = phoneInstance.first().gradeName

        mViewBind.apply {
            ivAdd.setOnClickListener {
                val newQuantity = quantity + 1
                quantity = newQuantity.coerceAtLeast(1)
                mViewBind.tvNum.text = quantity.toString()
                updatePayText()
            }
            ivReduce.setOnClickListener {
                quantity -= 1
                quantity = quantity.coerceAtLeast(1)
                mViewBind.tvNum.text = quantity.toString()
                updatePayText()
            }
            rvPhoneList.linear().setup(RenewGoodsSetup(this@PhoneRenewGoodsActivity, 0)).models =
                phoneInstance
            // Both lists use RenewGoodsSetup, told apart by the second argument: 0 for the phone
            // list and 1 for the goods list.
            rvGoods.linear().setup(RenewGoodsSetup(this@PhoneRenewGoodsActivity, 1))

            state.onRefresh(LambdaDispatcher(15, this@PhoneRenewGoodsActivity, gradeName)).showLoading()
        }
        mViewBind.tvPay.setOnClick(ClickActionDispatcher(9, this, phoneInstance))
    }

    fun updatePayText() {
        goodsInfo?.apply {
            // Does nothing while goodsInfo is null. The total covers every phone for every unit of
            // quantity, e.g. price "10", 3 phones and quantity 2 give 60.0.
            val total = price.toDouble() * phoneCount * quantity
            totalPrice = total.toString()

            val content =
                getString(R.string.phone_pay_content, total.formatPrice())
            val rmb = getString(R.string.rmb)
            val rmbIndex = content.indexOf(rmb)
            // This local price shadows goodsInfo.price for the rest of the block. It holds the
            // integer part of the total, which is found by its first occurrence in the text and
            // sized to 22 design units, while the currency sign gets 14.
            val price = total.toInt().toString()
            val priceIndex = content.indexOf(price)

            val spannableBuilder = SpannableStringBuilder(content)
            spannableBuilder.setSpan(
                AbsoluteSizeSpan(14.designSizeToPx()),
                rmbIndex,
                rmbIndex + rmb.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableBuilder.setSpan(
                AbsoluteSizeSpan(22.designSizeToPx()),
                priceIndex,
                priceIndex + price.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            mViewBind.tvPay.text = spannableBuilder
        }
    }
}
