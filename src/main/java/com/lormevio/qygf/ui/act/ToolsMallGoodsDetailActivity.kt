/*
 * Shows a tool mall product's details with a loading state layout, an image banner, a transparent
 * web view and a buy button. onContentInit reads the goods id from the launching intent and then
 * builds the views once. Each onResume starts a lifecycle-bound network scope that runs
 * loadGoodsDetail with the binding and the banner, and routes errors to DispatchFunction2 with
 * code 24.
 */
package com.lormevio.qygf.ui.act

import android.graphics.Color
import android.os.Bundle
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.basic.act.AdapterSetupLambda
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.ToolsMallGoods
import com.lormevio.qygf.bean.res.ToolsMallGoodsOptionsRes
import com.lormevio.qygf.databinding.ActivityToolsMallGoodsDetailBinding
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.onClick
import com.nortetec.base.check265.MultiSettingCallback
import com.zhpan.bannerview.BannerViewPager

class ToolsMallGoodsDetailActivity : BasicTitleVBActivity<ActivityToolsMallGoodsDetailBinding>() {

    /**
     * Holds an empty string until onContentInit reads the intent extra.
     */
    var goodsId = ""
    var goods: ToolsMallGoods? = null
    var options: ToolsMallGoodsOptionsRes? = null

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("商品详情页")

        goodsId = com.bumptech.glide.c_2.H(intent.getStringExtra("goodsId"))

        initViews()
    }

    private fun initViews() {
        mViewBind.apply {
            // Unchecked cast: the banner is used with String items here and in onResume.
            val banner = bannerView as BannerViewPager<String>
            // The loading callback is registered first, so it is already in place when showLoading
            // switches the state.
            stateLayout.onLoading(AdapterSetupLambda(this, this@ToolsMallGoodsDetailActivity, 4, banner)).showLoading()

            banner.apply {
                setAdapter(ImageBannerAdapter(R.layout.item_common_banner_image))
                // Adds the banner as an observer so it follows the activity's lifecycle.
                lifecycle.addObserver(this)
                setIndicatorSliderGap(10.designSizeToPx())
                bannerOptions.indicatorGravity = 0
                setAutoPlay(true)
                bannerOptions.indicatorOptions.indicatorStyle = 4
                bannerOptions.indicatorOptions.slideMode = 0
                val sliderWidth = 10.designSizeToPx()
                bannerOptions.indicatorOptions.apply {
                    normalSliderWidth = sliderWidth
                    checkedSliderWidth = sliderWidth
                }
                val normalColor = getColor(R.color.color_999999)
                val checkedColor = getColor(R.color.color_f0e4ff)
                bannerOptions.indicatorOptions.apply {
                    normalSliderColor = normalColor
                    checkedSliderColor = checkedColor
                }
                setOnPageClickListener(MultiSettingCallback(3))
                // create() comes last so the banner is built with every option set above.
                create()
            }

            webView.setBackgroundColor(Color.TRANSPARENT)

            tvBuy.onClick(GoodsDetailClickHandler(this@ToolsMallGoodsDetailActivity, 0))
        }
    }

    override fun onResume() {
        super.onResume()

        @Suppress("UNCHECKED_CAST")
        scopeNetLife { loadGoodsDetail(mViewBind, this@ToolsMallGoodsDetailActivity, mViewBind.bannerView as BannerViewPager<String>) }
            .catch(DispatchFunction2(24, mViewBind))
    }
}
