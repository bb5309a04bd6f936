/*
 * Shows a dialog with two swipeable pages, an invite poster and an invite link, each with its own
 * tab. initView sizes the window and builds both pages into a ViewPager2 through GameTabsAdapter.
 * It keeps the tab strip and the pager in step both ways, so tapping a tab turns the page and
 * swiping moves the tab highlight. updateTabText reads the view binding, so it must run only after
 * initView.
 */
package com.lormevio.qygf.ui.fragment

import adapter.GameTabsAdapter
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lormevio.qygf.basic.fragment.BasicDialogFragment
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.databinding.FragmentInviteDialogBinding
import com.lormevio.qygf.utils.ext.designDpToPx
import com.lormevio.qygf.utils.ext.setOnClick

class InviteDialogFragment : BasicDialogFragment<FragmentInviteDialogBinding>() {
    private val fragments = mutableListOf<Fragment>()

    private var mTitles: List<TabBean> = mutableListOf(
        TabBean("邀请海报"),
        TabBean("邀请链接")
    )

    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        val window = dialog?.window
        if (window != null) {
            val widthPx = resources.displayMetrics.widthPixels
            val marginPx = 10f.designDpToPx()
            val params = window.attributes
            // The width is the screen width minus the designDpToPx margin on each side: a 1080 px
            // screen with a 30 px margin gives 1020.
            params.width = widthPx - (marginPx * 2).toInt()
            window.attributes = params
            // Clears the window's default background so only the layout's own drawing shows around
            // the content.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        mViewBind.run {
            fragments.add(InviteBannerFragment())
            fragments.add(InviteLinkFragment())
            viewPager.adapter = GameTabsAdapter(this@InviteDialogFragment).also {
                it.setFragments(fragments)
            }
            // There are only two pages, so a limit of one keeps both page fragments created while
            // either is shown.
            viewPager.offscreenPageLimit = 1

            //选项卡初始化
            tabLayout.setTabData(mTitles as ArrayList<CustomTabEntity>)
            //联动
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // The two listeners mirror each other: a tab tap sets the page here, and
                    // onPageSelected below moves the tab.
                    viewPager.currentItem = position
                }

                override fun onTabReselect(position: Int) {
                }
            })
            //viewpager2滑动监听
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    tabLayout.currentTab = position
                }
            })

            ivClose.setOnClick {
                dismiss()
            }
        }
    }

    /**
     * Only the first tab's title changes, to the poster label plus the given text: "(3)" gives
     * "邀请海报(3)". If the title view is null, nothing changes.
     */
    fun updateTabText(index: String) = mViewBind.run {
        val customView: TextView? = tabLayout.getTitleView(0)
        customView?.text = "邀请海报" + index
    }

}
