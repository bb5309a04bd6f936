/*
 * Fetches discover banners and categories at the same time, then fills the banner pager and builds
 * one tab and one list page per category on the activity's binding. load must be called from a
 * coroutine. It awaits the banners first, falling back to an empty list, and the categories
 * second. It reads the activity's autoPlay and initialPosition and sets autoPlay to true when it
 * finishes.
 */
package com.lormevio.qygf.ui.act

import adapter.GameTabsAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.drake.net.Post
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.bean.res.BannerInfo
import com.lormevio.qygf.bean.res.DiscoverCategory
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.databinding.ActivityDiscoverTestBinding
import com.lormevio.qygf.ui.fragment.DiscoverArticleListFragment
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.CoroutineScope

class DiscoverTestLoader(
    private val pager: BannerViewPager<BannerInfo>,
    private val activity: DiscoverTestActivity,
    private val binding: ActivityDiscoverTestBinding,
) {
    /**
     * Both requests are started before either is awaited, so they run concurrently and the awaits
     * are the only waits.
     */
    suspend fun load(scope: CoroutineScope) {
        val bandersDeferred = scope.Post<MutableList<BannerInfo>>(
            "detect/get-banner",
            block = BannerRequestBlock(1)
        )
        val categoryDeferred = scope.Post<ListPageResponse<DiscoverCategory>>("detect/category")
        // A failed banner request leaves the banner empty but still builds the tabs
        val banners = try {
            bandersDeferred.await()
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf<BannerInfo>()
        }
        // This await is not caught, so a category failure throws out of load before the banner or
        // tabs are touched.
        val topics = categoryDeferred.await().data
        // post queues create on the view's UI-thread message queue rather than running it directly
        // from the coroutine.
        pager.post { pager.create(banners) }
        val tabsList = topics.toMutableList()
        // The extra tab depends on autoPlay as it was before this call; load sets it true at its
        // end, so any later load adds the tab.
        if (activity.autoPlay) {
            tabsList.add(
                DiscoverCategory(
                    id = "999",
                    name = "全部"
                )
            )
        }
        // One fragment per tab, in tab order, so page and tab positions match.
        val fragments = ArrayList<Fragment>()
        for (topic in tabsList) {
            fragments.add(
                DiscoverArticleListFragment().apply {
                    arguments = bundleOf("discover_category_id" to topic.id)
                }
            )
        }

        val adapter = GameTabsAdapter(activity)
        adapter.setFragments(fragments)
        binding.viewPager.setAdapter(adapter)
        val titles = tabsList.map { it.name }.toTypedArray()
        // Titles come from the same tabsList as the fragments, so tab i labels page i.
        binding.tabLayout.setTabData(tabsList.mapTo(ArrayList()) {
            TabBean(it.name)
        })
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // false jumps straight to the page with no scroll animation.
                binding.viewPager.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // With swiping off, pages change only through tab selection.
        binding.viewPager.setUserInputEnabled(false)
        // -1 keeps the tab layout's default tab; any other value is used as an index into
        // tabsList.
        if (activity.initialPosition != -1) {
            binding.tabLayout.setCurrentTab(activity.initialPosition)
        }
        activity.autoPlay = true
    }
}
