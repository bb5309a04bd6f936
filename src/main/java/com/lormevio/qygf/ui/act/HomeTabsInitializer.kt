/*
 * Runs as a callback that sets up the home screen's bottom tabs. Type 0 only shows the error page.
 * Any other type shows content and appends tab beans and fragments to the activity's lists in
 * matching order. It then hands the fragments to a pager adapter and the tab data to the tab
 * layout, and wires tab selection through a wrapper. It ends by selecting the tab requested by the
 * intent.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.R
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.ui.fragment.DiscoverFragment
import com.lormevio.qygf.ui.fragment.GameFragment
import com.lormevio.qygf.ui.fragment.MineFragment
import com.lormevio.qygf.ui.fragment.PhoneMainFragment
import com.lormevio.qygf.utils.AppChannels
import com.lormevio.qygf.utils.helper.ChannelReader
import app.adapter.MultiRoleWrapper
import adapter.GameTabsAdapter

/**
 * type=0 → page.showError；
 * 其他 → page.showContent + 装载 tab 与 fragment + 配置 tabLayout 与 viewPager2。
 */
internal class HomeTabsInitializer(
    private val activity: HomeActivity,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        // The error branch leaves the tab and fragment lists untouched.
        when (type) {
            0 -> {
                activity.mViewBind.page.showError()
            }
            else -> {
                activity.mViewBind.page.showContent()
                val tabFragmentAdapter = GameTabsAdapter(activity)
                // Tabs and fragments are appended in pairs, so a tab's index matches its
                // fragment's position in the pager.
                val tabs = activity.tabs
                val fragmentList = activity.fragments
                tabs.add(TabBean("云手机", R.drawable.ic_home_tab_phone_normal, R.drawable.ic_home_tab_phone_checked))
                fragmentList.add(PhoneMainFragment())
                tabs.add(TabBean("发现", R.drawable.ic_home_tab_discover_normal, R.drawable.ic_home_tab_discover_checked))
                fragmentList.add(DiscoverFragment())
                // The game library tab appears only when the channel is unresolved and official,
                // so there are four tabs or three. With four tabs, index 2 is the game tab; with
                // three, it is the mine tab.
                if (!ChannelReader.channelResolved && AppChannels.isOfficial()) {
                    tabs.add(TabBean("游戏库", R.drawable.ic_home_tab_game_normal, R.drawable.ic_home_tab_game_checked))
                    fragmentList.add(GameFragment())
                }
                tabs.add(TabBean("我的", R.drawable.ic_home_tab_mine_normal, R.drawable.ic_home_tab_mine_checked))
                fragmentList.add(MineFragment())

                with(activity.mViewBind) {
                    tabLayout.setTextsize(12f)
                    tabLayout.setTextUnselectColor(activity.resources.getColor(R.color.black))
                    tabLayout.setTextSelectColor(activity.resources.getColor(R.color.black))
                    tabFragmentAdapter.setFragments(fragmentList)
                    // The tab layout gets its own copy of the tab list.
                    tabLayout.setTabData(ArrayList(tabs))
                    viewPager2.setOffscreenPageLimit(1)
                    tabLayout.setOnTabSelectListener(MultiRoleWrapper(7, activity))
                    viewPager2.adapter = tabFragmentAdapter
                    // Swiping is disabled, so pages change only through tab selection.
                    viewPager2.isUserInputEnabled = false
                }
                // The tab asked for by the intent's index extra, once the tabs exist.
                activity.selectTab(activity.intent.getIntExtra("index", HomeActivity.defaultTabIndex))
            }
        }
    }
}
