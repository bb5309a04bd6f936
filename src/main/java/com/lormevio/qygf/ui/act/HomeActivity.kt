package com.lormevio.qygf.ui.act

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.bean.DialogTask
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.databinding.ActivityHomeBinding
import com.lormevio.qygf.ui.fragment.SwitchLambda
import com.lormevio.qygf.utils.helper.AppUpdateCheck.checkUpdate
import com.lormevio.qygf.utils.helper.DialogQueue
import com.lormevio.qygf.utils.helper.SignInStatusLoader

/*
 * 首页
 * 1. 拉取平台列表后装载 tab：云手机、发现、游戏库（按渠道）、我的
 * 2. 打开时可由 index 指定 tab
 * 3. 首页弹窗排队：先检查更新，再展示首页广告弹窗
 */
class HomeActivity : BasicVBActivity<ActivityHomeBinding>() {

    /** tab 与 fragment 一一对应，由 HomeTabsInitializer 装载 */
    val tabs = ArrayList<TabBean>()
    val fragments = mutableListOf<Fragment>()

    companion object {
        /** 默认打开的 tab：云手机 */
        const val defaultTabIndex = 0

        /**
         * 打开首页并清空之前的页面，返回键不会再回到登录等界面
         */
        fun invoke(activity: Activity, index: Int = defaultTabIndex) {
            activity.startActivity(Intent(activity, HomeActivity::class.java).apply {
                putExtra("index", index)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(true)
        mViewBind.page.setEnableLoadMore(false)
        // Only the loading and retry states reload the tabs; a pull inside a tab must not add them again.
        mViewBind.page.setEnableRefresh(false)
        mViewBind.page.onRefresh { CallbackDispatcher(17, this@HomeActivity).invoke(this) }
        mViewBind.page.showLoading()
        initDialogQueue()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        selectTab(intent.getIntExtra("index", defaultTabIndex))
    }

    /**
     * 切换到指定 tab，tab 还未装载或下标越界时不处理
     */
    fun selectTab(index: Int) {
        if (index !in fragments.indices) return
        mViewBind.tabLayout.currentTab = index
        mViewBind.viewPager2.setCurrentItem(index, false)
    }

    /**
     * 首页弹窗按优先级排队：更新（20）、签到（10）、广告（0）依次展示，广告由云手机页请求
     */
    private fun initDialogQueue() {
        DialogQueue.tasks.clear()
        DialogQueue.tasks.add(DialogTask({}, DialogTask.PRIORITY_UPDATE))
        DialogQueue.tasks.add(DialogTask({}, DialogTask.PRIORITY_SIGN))
        DialogQueue.tasks.add(DialogTask({}, DialogTask.PRIORITY_AD))
        // A failed check releases the update slot (SwitchLambda 11) so the queue moves on.
        scopeNetLife { checkUpdate(this@HomeActivity) }.catch(SwitchLambda(11))
        // A failed sign-in check releases the sign-in slot (SwitchLambda 13).
        scopeNetLife { SignInStatusLoader.run { load(true, supportFragmentManager) } }.catch(SwitchLambda(13))
    }
}
