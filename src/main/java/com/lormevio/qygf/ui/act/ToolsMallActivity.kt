/*
 * Sets up the helper mall screen: an auto-playing banner with rounded corners and a slider
 * indicator, above a two-column goods grid inside a paging layout. The banner is registered as a
 * lifecycle observer, and create() is called only after its adapter, indicator, radius, colours
 * and click listener are set. Pull-to-refresh is disabled, so the single refreshing() call at the
 * end is what loads the goods and the banners.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.BannerInfo
import com.lormevio.qygf.databinding.ActivityToolsMallBinding
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

class ToolsMallActivity : BasicTitleVBActivity<ActivityToolsMallBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {

        statusBarMode(false)

        title("助手商城")

        val binding = mViewBind

        // Binds the paging layout to the goods list it loads into.
        binding.page.setRv(mViewBind.rvList)

        binding.page.setEnableRefresh(false)

        // The cast fixes the banner's item type to BannerInfo for the adapter and the listener.
        val bannerView = binding.bannerView as BannerViewPager<BannerInfo>

        @Suppress("UNCHECKED_CAST")
        bannerView.setAdapter(BannerItemBinder(1) as BaseBannerAdapter<BannerInfo>)

        // As an observer, the banner follows the activity's lifecycle for auto-play.
        lifecycle.addObserver(bannerView)

        bannerView.setIndicatorSliderGap(4.designSizeToPx())

        bannerView.bannerOptions.indicatorGravity = 0

        bannerView.setAutoPlay(true)

        // 指示器样式与尺寸
        bannerView.bannerOptions.indicatorOptions.indicatorStyle = 4

        bannerView.bannerOptions.indicatorOptions.slideMode = 4

        val sliderNormalWidth = 6.designSizeToPx()

        // The checked slider is twice as wide as a normal one (12 against 6 design units), and
        // both are 6 units high.
        val sliderCheckedWidth = 12.designSizeToPx()

        val indicatorOptions = bannerView.bannerOptions.indicatorOptions

        indicatorOptions.normalSliderWidth = sliderNormalWidth

        indicatorOptions.checkedSliderWidth = sliderCheckedWidth

        val sliderHeight = 6.designSizeToPx()

        bannerView.bannerOptions.indicatorOptions.sliderHeight = sliderHeight

        val cornerRadius = 20.designSizeToPx()

        val bannerOptions = bannerView.bannerOptions

        bannerOptions.roundRadius = cornerRadius

        val normalColor = getColor(R.color.color_999999)

        val checkedColor = getColor(R.color.color_6714cc)

        // This is the same indicatorOptions object read again, so these colours join the widths
        // set above.
        val colorOptions = bannerView.bannerOptions.indicatorOptions

        colorOptions.normalSliderColor = normalColor

        colorOptions.checkedSliderColor = checkedColor

        // A tapped banner opens its link.
        bannerView.setOnPageClickListener(ViewActionDispatcher(1, bannerView, this))

        // create() comes last, so the banner is built with every option set above.
        bannerView.create()

        // Two columns with 8 design units of spacing in both directions.
        binding.rvList.grid(2).dividerSpace(8.designSizeToPx(), DividerOrientation.GRID)
            .setup(LambdaDispatcher(12, this, binding))

        // Refresh loads the goods and the banners. refreshing() triggers it once when the screen
        // opens.
        binding.page.onRefresh(ViewActionHandler(binding, this, 14, bannerView)).refreshing()

    }

}
