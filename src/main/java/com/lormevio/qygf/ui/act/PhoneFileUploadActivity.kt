/*
 * Sets up a two-tab screen for adding files to a cloud phone, with an app page and an image page.
 * Each page gets the phone code, phone name and free cloud-space size copied from the launching
 * intent. On non-official channels the image tab and its page are dropped together before the
 * pager and tab strip are bound. The tab strip and pager are linked through a tab-select listener
 * and a page-change callback that both get the binding. Every resume starts a cloud-space usage
 * load in a scope tied to this activity.
 */
package com.lormevio.qygf.ui.act

import adapter.GameTabsAdapter
import android.os.Bundle
import androidx.fragment.app.Fragment
import auth.QQAuth
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.databinding.ActivityPhoneFileUploadBinding
import com.lormevio.qygf.ui.fragment.PhoneFileUploadAppFragment
import com.lormevio.qygf.ui.fragment.PhoneFileUploadImageFragment
import com.lormevio.qygf.utils.AppChannels

class PhoneFileUploadActivity : BasicTitleVBActivity<ActivityPhoneFileUploadBinding>(),
    com.luck.picture.lib.basic.IBridgePictureBehavior {
    @JvmField
    var timestamp = 0L
    /**
     * Tab titles are kept in the same order as pages, so tabs[i] labels pages[i]; the image entry
     * must stay last in both lists.
     */
    @JvmField
    val tabs = arrayListOf(
        TabBean("应用"),
        TabBean("图片"),
    )
    /**
     * Filled in onContentInit and handed to the adapter only after the channel check has trimmed
     * it.
     */
    @JvmField
    val pages = ArrayList<Fragment>()

    /** 云空间剩余容量（总量减已用），每次回到页面时刷新 */
    var freeSize = 0L

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // The image tab uploads what its own list holds when llUpload is tapped, so the picker's
    // finish needs no handling here.
    override fun onSelectFinish(result: com.luck.picture.lib.basic.PictureCommonFragment.SelectorResult?) {
    }

    /**
     * Walks from the primary navigation fragment to its first child and reads that child's
     * back-stack count. A null anywhere in the chain counts as 0, so the default back handling
     * runs. For example, a count of 2 finishes the activity, while 1 or 0 goes to super.
     */
    override fun onBackPressed() {
        val navFragment = supportFragmentManager.primaryNavigationFragment
        val first = navFragment?.childFragmentManager?.fragments?.firstOrNull()
        val size = first?.childFragmentManager?.backStackEntryCount ?: 0
        // With more than one entry in the current page's back stack the whole screen is closed
        if (size > 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("添加文件")
        rightIcon(R.drawable.ic_phone_sort, PhoneActionRunner(3, this))

        setTitleBg(R.drawable.ic_phone_main_top_bg)

        val vb = mViewBind
        val tabAdapter = GameTabsAdapter(this)

        // Only the app page gets the supplier id. A missing int or long extra becomes 0.
        pages.add(
            PhoneFileUploadAppFragment().apply {
                arguments = androidx.core.os.bundleOf(
                    "params_key_phone_code" to com.bumptech.glide.c_2.H(
                        intent.getStringExtra(
                            "params_key_phone_code"
                        )
                    ),
                    "params_key_phone_name" to com.bumptech.glide.c_2.H(
                        intent.getStringExtra(
                            "params_key_phone_name"
                        )
                    ),
                    "params_key_phone_supplier_id" to intent.getIntExtra(
                        "params_key_phone_supplier_id", 0
                    ),
                    "params_key_cloud_space_free_size" to intent.getLongExtra(
                        "params_key_cloud_space_free_size", 0
                    )
                )
            }
        )
        // Gets the same code, name and free-size arguments as the app page, but no supplier id.
        pages.add(
            PhoneFileUploadImageFragment().apply {
                arguments = androidx.core.os.bundleOf(
                    "params_key_phone_code" to com.bumptech.glide.c_2.H(
                        intent.getStringExtra(
                            "params_key_phone_code"
                        )
                    ),
                    "params_key_phone_name" to com.bumptech.glide.c_2.H(
                        intent.getStringExtra(
                            "params_key_phone_name"
                        )
                    ),
                    "params_key_cloud_space_free_size" to intent.getLongExtra(
                        "params_key_cloud_space_free_size", 0
                    )
                )
            }
        )
        // Both lists end with the image entry, so one removeLast on each drops exactly that pair
        // and keeps tab and page indexes matched. This must run before setFragments and
        // setTabData.
        if (!AppChannels.isOfficial()) {
            tabs.removeLast()
            pages.removeLast()
        }
        tabAdapter.setFragments(pages)

        vb.viewPager.adapter = tabAdapter
        vb.tabLayout.setTabData(tabs)
        // Tab taps and page swipes each get their own listener holding the binding, so either one
        // can move the other.
        vb.tabLayout.setOnTabSelectListener(QQAuth(7, vb))
        vb.viewPager.registerOnPageChangeCallback(PhoneFileUploadPageListener(vb))
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first resume right after onContentInit. The load is given both this
        // activity and the network scope.
        scopeNetLife { CloudSpaceUsageLoader(this@PhoneFileUploadActivity).load(this) }
    }
}
