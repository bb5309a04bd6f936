/*
 * Sets up the game recommendation screen. Tab text sizes are given in sp and converted to px. One
 * BindingActionFunction callback is shared by the ViewPager page-change listener and the
 * tab-select listener, so both paths run it with the selected index. The state view's first
 * refresh is started last.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.databinding.ActivityGameMoreBinding
import com.lormevio.qygf.utils.TabPageChangeListener

/**
 * 所有游戏页面
 */
class GameMoreActivity : BasicTitleVBActivity<ActivityGameMoreBinding>() {

    val tabList = arrayListOf<Fragment>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) = mViewBind.run {
        statusBarMode(false)
        setTitleBg(R.drawable.ic_phone_main_top_bg)
        title("游戏推荐")

        tabLayout.textSize = tabLayout.sp2px(14.0f)
        tabLayout.textSelectSize = tabLayout.sp2px(16.0f)
        // Applies the two size changes above; the sizes are set as fields first, and this call
        // applies them to the tabs.
        tabLayout.updateTabStyles()

        val tabCallback = BindingActionFunction(this@GameMoreActivity)
        viewPager.registerOnPageChangeCallback(
            TabPageChangeListener(tabLayout, tabCallback)
        )

        tabLayout.setOnTabSelectListener {
            // Scrolls the pager smoothly to the tapped tab, then calls the shared callback
            // directly with the same index.
            viewPager.setCurrentItem(it, true)
            tabCallback(it)
        }

        state.onRefresh(LambdaDispatcher(3, this@GameMoreActivity, this))
            .refresh()
    }
}
