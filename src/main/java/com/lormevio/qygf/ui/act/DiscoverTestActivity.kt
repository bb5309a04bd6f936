/*
 * Builds a looping BannerViewPager for BannerInfo items. setupBanner sets the binder, lifecycle
 * observer, rounded corners, indicator look and click handling, then calls create(). onContentInit
 * takes the returned banner and, in a network scope, calls create(bannerList) on it, printing any
 * exception. A tapped item opens its URL through UrlRouter only when the URL is non-empty.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.helper.UrlRouter
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.BannerInfo
import com.lormevio.qygf.databinding.ActivityDiscoverTestBinding
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.zhpan.bannerview.BannerViewPager

class DiscoverTestActivity : BasicTitleVBActivity<ActivityDiscoverTestBinding>() {
    val bannerList = ArrayList<BannerInfo>()
    val initialPosition = -1
    var autoPlay = false

    fun setupBanner(): BannerViewPager<BannerInfo> {
        // The binding's view is cast to the BannerInfo type so that data[position] gives
        // BannerInfo items.
        return (mViewBind.bannerView as BannerViewPager<BannerInfo>).apply {

            // 创建并设置 ViewBinder
            setAdapter(BannerItemBinder(0))

            // 绑定生命周期观察者
            lifecycle.addObserver(this)

            // 基本配置
            setRoundCorner(designSizeToPx(4)) // 设置圆角
            // A page margin of 0 keeps pages edge to edge.
            setPageMargin(0)

            // 启用无限轮播
            setCanLoop(true)

            // 设置自定义指示器样式
            setIndicatorStyle(4)
            setIndicatorSlideMode(4)
            // The first value is the unselected slider width and the second the selected one, both
            // design sizes converted to pixels.
            setIndicatorSliderWidth(designSizeToPx(6), designSizeToPx(12))
            setIndicatorSliderGap(designSizeToPx(6))
            setIndicatorMargin(0, 0, 0, designSizeToPx(20))
            // The first colour is for unselected dots and the second for the selected one.
            setIndicatorSliderColor(
                getColor(R.color.color_999999),
                getColor(R.color.color_6714cc)
            )

            // 设置轮播图点击事件
            setOnPageClickListener { clickedView, position ->
                val clickedItem = data[position]
                // Items with an empty URL ignore taps. Otherwise the URL is opened along with the
                // item's name.
                if (clickedItem.url.isNotEmpty()) {
                    UrlRouter.openUrl(this@apply.context, clickedItem.url, clickedItem.name)
                }
            }

            // 最后调用 create()
            create()
        }

    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("发现")

        mViewBind.apply {
            setupBanner()
            // This returned banner is the one the data is loaded into below.
            val bannerView = setupBanner()

            // Failures inside this scope go to the catch block and are only printed.
            scopeNetLife {
                // 刷新轮播数据
                bannerView.create(bannerList)
            }.catch {
                it.printStackTrace()
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
