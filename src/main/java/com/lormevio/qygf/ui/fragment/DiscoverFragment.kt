package com.lormevio.qygf.ui.fragment

import adapter.GameTabsAdapter
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.BannerInfo
import com.lormevio.qygf.bean.res.DiscoverCategory
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.databinding.FragmentDiscoverBinding
import com.lormevio.qygf.ui.act.BannerItemBinder
import com.lormevio.qygf.utils.ext.dpi
import com.lormevio.qygf.utils.ext.getFragmentColor
import com.lormevio.qygf.utils.helper.UrlRouter
import com.zhpan.bannerview.BannerViewPager

/**
 * Shows a banner carousel above a tab strip and a pager of article lists, one page per discover
 * category; both are reloaded from the network on each resume.
 */
class DiscoverFragment : BasicVBFragment<FragmentDiscoverBinding>() {

    /**
     * Pager pages, kept in the same order as mCategoryList so that tab i shows page i; the list is
     * cleared and refilled whenever the category list changes.
     */
    val fragments = mutableListOf<Fragment>()

    /**
     * Last category list applied, including the prepended first entry; request compares each
     * result against it to skip rebuilding the pager when nothing changed.
     */
    private var mCategoryList: MutableList<DiscoverCategory> = mutableListOf()

    /**
     * Last banner list shown, so an identical reload does not reset the carousel.
     */
    private var mBannerList: MutableList<BannerInfo> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?) {

        val vb: FragmentDiscoverBinding = mViewBind
        vb.stateLayout.loadingLayout = R.layout.layout_discover_loading

        initBannerView()
        initViewPager()

        // onResume starts this refresh, so every return to the fragment reloads banners and
        // categories.
        vb.stateLayout.onRefresh {
            request()
        }
    }

    override fun onResume() {
        super.onResume()
        mViewBind.stateLayout.refreshing()
    }

    private fun request() {
        val vb: FragmentDiscoverBinding = mViewBind
        // Both Post calls start right away and are awaited afterwards, so the two requests run
        // side by side within the lifecycle-bound scope.
        scopeNetLife {
            val bannerRequest = Post<MutableList<BannerInfo>>("detect/get-banner") {
                param("position", "FOUND_BANNER")
            }
            val categoryRequest = Post<ListPageResponse<DiscoverCategory>>("detect/category")

            var list: MutableList<BannerInfo> = ArrayList()
            try {
                list = bannerRequest.await()
            } catch (e: Exception) {
                // a failed banner request still lets the categories load
                e.printStackTrace()
            }
            // A failure here is not caught locally, unlike the banner request, so it reaches the
            // catch below and shows the error state.
            val data = categoryRequest.await().data.toMutableList()

            vb.stateLayout.showContent()

            if (list.isEmpty()) {
                // placeholder item so the banner is not left blank
                list.add(BannerInfo())
            }
            // List equality compares element by element, so the banner is refreshed only when its
            // content differs; refreshData is posted to run on the view's message queue.
            if (mBannerList.isEmpty() || mBannerList != list) {
                mBannerList.clear()
                mBannerList.addAll(list)
                val bannerView = vb.bannerView
                bannerView.post {
                    bannerView.refreshData(list)
                }
            }

            // With no categories the empty state replaces the content, but the banner has already
            // been updated above.
            if (data.isEmpty()) {
                vb.stateLayout.showEmpty()
                return@scopeNetLife
            }

            // Added after the empty check and before the comparison, so it is present on both
            // sides of the check below; three server categories give four tabs.
            data.add(0, DiscoverCategory(name = "全部"))

            if (mCategoryList.isEmpty() || mCategoryList != data) {
                fragments.clear()
                mCategoryList.clear()
                mCategoryList.addAll(data)

                // A fresh adapter is built on every change, and the titles come from the same
                // list, which keeps tabs and pages aligned.
                val adapter = GameTabsAdapter(this@DiscoverFragment)
                mCategoryList.forEach {
                    fragments.add(DiscoverArticleListFragment.newInstance(it.id))
                }
                adapter.setFragments(fragments)
                vb.viewPager.adapter = adapter

                val mTitles = mCategoryList.map {
                    it.name
                }.toTypedArray()

                vb.tabLayout.setTitles(mTitles)

                // -1 means there is no page to restore; otherwise the pager jumps to it without a
                // scroll animation.
                if (currentIndex != -1) {
                    vb.viewPager.setCurrentItem(currentIndex, false)
                }
            }
        }.catch {
            vb.stateLayout.showError()
            handleError(it)
        }
    }

    /**
     * The adapter and all options are set first, and create() is called last; the lifecycle
     * observer lets the banner follow the fragment's lifecycle.
     */
    private fun initBannerView(): BannerViewPager<BannerInfo> {
        val bannerView = mViewBind.bannerView as BannerViewPager<BannerInfo>
        val viewPagerLifecycle = mViewBind.bannerView
        bannerView.setAdapter(BannerItemBinder(2))
        lifecycle.addObserver(viewPagerLifecycle)

        // banner and indicator options
        viewPagerLifecycle.setIndicatorSliderGap(4.dpi)
        viewPagerLifecycle.bannerOptions.indicatorGravity = 0
        viewPagerLifecycle.setAutoPlay(true)
        viewPagerLifecycle.bannerOptions.indicatorOptions.indicatorStyle = 4
        viewPagerLifecycle.bannerOptions.indicatorOptions.slideMode = 4
        viewPagerLifecycle.bannerOptions.indicatorOptions.normalSliderWidth = 6.dpi
        viewPagerLifecycle.bannerOptions.indicatorOptions.checkedSliderWidth = 12.dpi
        viewPagerLifecycle.bannerOptions.indicatorOptions.sliderHeight = 6.dpi
        viewPagerLifecycle.bannerOptions.roundRadius = 20.dpi
        viewPagerLifecycle.bannerOptions.indicatorOptions.normalSliderColor = getFragmentColor(R.color.color_999999)
        viewPagerLifecycle.bannerOptions.indicatorOptions.checkedSliderColor = getFragmentColor(R.color.theme_main_txt_color)

        viewPagerLifecycle.setOnPageClickListener { _, position ->
            if (bannerView.data.isNotEmpty() && position < bannerView.data.size) {
                val info = bannerView.data[position]
                UrlRouter.openUrl(viewPagerLifecycle.context, info.url, info.name)
            }
        }
        viewPagerLifecycle.create()

        return bannerView
    }

    private fun initViewPager() {

        val vb: FragmentDiscoverBinding = mViewBind

        // Page swipes go to DiscoverPageChangeListener and tab clicks move the pager, which links
        // the two in both directions.
        vb.viewPager.registerOnPageChangeCallback(
            DiscoverPageChangeListener(vb, this)
        )

        vb.tabLayout.setOnTabSelectListener {
            vb.viewPager.currentItem = it
        }

    }

    /**
     * Page index that request restores after it rebuilds the pager.
     */
    var currentIndex = -1
}
