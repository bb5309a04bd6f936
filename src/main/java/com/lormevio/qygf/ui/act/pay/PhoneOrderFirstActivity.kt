/*
 * Runs a first-order discount page with a gradient header, a loading state whose loader is
 * DispatchFunction2 with code 29, and a list set up by PhoneOrderFirstSetupAction. goodsInfo and
 * quantity are shared state. The stepper buttons change quantity and then call updatePayText.
 * updatePayText reads goodsInfo to render the pay button as a total with a small currency sign and
 * a large integer part. Paying is handed to PhoneOrderFirstBinder.
 */
package com.lormevio.qygf.ui.act.pay

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.noober.background.drawable.DrawableCreator
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.databinding.ActivityPhoneOrderFirstBinding
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.formatPrice
import com.lormevio.qygf.utils.ext.setOnClick

class PhoneOrderFirstActivity : BasicTitleVBActivity<ActivityPhoneOrderFirstBinding>() {

    companion object {
        fun show(context: Context) = context.startActivity(Intent(context, PhoneOrderFirstActivity::class.java))
    }

    var topView: View? = null

    var goodsInfo: PhoneGoodsInfo? = null

    /**
     * Kept as a plain field so non-Kotlin code can read and write it directly; it starts at 1, and
     * the stepper never lets it drop below 1.
     */
    @JvmField var quantity = 1

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("首单钜惠")
        val gradient: Drawable = DrawableCreator.Builder()
            .setGradientColor(
                getColor(R.color.theme_first_order_top_gradient_bg_start_color),
                getColor(R.color.theme_top_gradient_bg_end_color)
            ).build()!!
        setTopBg(gradient)

        mViewBind.state.onLoading(DispatchFunction2(29, mViewBind)).showLoading()

        mViewBind.rvList.linear().setup(PhoneOrderFirstSetupAction(this, 0))

        mViewBind.ivAdd.setOnClickListener {
            val newQuantity = quantity + 1
            quantity = newQuantity.coerceAtLeast(1)
            mViewBind.tvNum.text = quantity.toString()
            updatePayText()
        }
        // Decrement then clamp: at 1, a tap goes to 0 and is pulled back to 1, so the count and
        // the price stay unchanged.
        mViewBind.ivReduce.setOnClickListener {
            quantity -= 1
            quantity = quantity.coerceAtLeast(1)
            mViewBind.tvNum.text = quantity.toString()
            updatePayText()
        }

        mViewBind.tvPay.setOnClick(PhoneOrderFirstBinder(this, 0))
    }

    /**
     * Does nothing while goodsInfo is null. The total is realPrice times quantity, e.g. realPrice
     * 9.9 and quantity 3 give about 29.7. The text is phone_pay_content filled with the formatted
     * total; the first occurrence of the rmb string is sized to 14 design units and the first
     * occurrence of the integer part ("29") to 22.
     */
    fun updatePayText() {
        goodsInfo?.apply {
            val total = realPrice * quantity
            val content = getString(R.string.phone_pay_content, total.formatPrice())
            val rmb = getString(R.string.rmb)
            val rmbIndex = content.indexOf(rmb)
            // The integer part is located by text search, so it matches its first occurrence
            // anywhere in the content, not necessarily inside the price.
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
