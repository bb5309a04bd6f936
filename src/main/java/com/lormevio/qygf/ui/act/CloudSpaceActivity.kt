/*
 * Hosts three CloudSpaceListFragment pages in a ViewPager2, kept in step with a custom tab layout
 * in both directions. currentTab always holds the visible index, so select-all and delete act only
 * on that page. The manage toggle is sent to every page at once. The right-hand icons and the
 * upload row open the explanation and transfer pages through CloudSpaceAction.
 */
package com.lormevio.qygf.ui.act

import adapter.GameTabsAdapter
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.CloudSpaceFileRecord
import com.lormevio.qygf.databinding.ActivityCloudSpaceBinding
import com.lormevio.qygf.ui.fragment.CloudSpaceListFragment
import com.lormevio.qygf.ui.fragment.CloudSpaceListFragmentFactory
import com.lormevio.qygf.utils.TabPageChangeListener
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.setOnClick

class CloudSpaceActivity : BasicTitleVBActivity<ActivityCloudSpaceBinding>() {

    /**
     * Index into fragments and tabTitles. Both page swipes and tab taps update it, and cbAll and
     * tvDelete read it.
     */
    var currentTab = 0

    // 管理状态标志
    var manageMode = false

    /**
     * Time of the last accepted upload tap, used for the one-second debounce below.
     */
    var lastClickTime = 0L

    /** Free cloud space in bytes (total minus used), set by the list page when its first page loads. */
    var remainingSize = 0L

    /**
     * The order must match the fragments list: title i labels fragment i.
     */
    val tabTitles = arrayOf("全部", "图片", "应用")

    val fragments = ArrayList<Fragment>()

    var emptyState: List<CloudSpaceFileRecord> = emptyList()

    override fun onContentInit(savedInstanceState: Bundle?) {

        statusBarMode(false)
        title("云空间")

        var v1 = ImageView(this).apply {
            setImageResource(R.drawable.ic_cloud_space_statement)
        }
        var v2 = ImageView(this).apply {
            setImageResource(R.drawable.ic_cloud_space_to_upload)
        }
        v1.setPadding(0, 0, designSizeToPx(10), 0)
        v2.setPadding(0, 0, designSizeToPx(10), 0)
        addRightView(v1) {
            // 说明页
            CloudSpaceAction(this, 0).invoke()
        }
        addRightView(v2) {
            // 传送页
            CloudSpaceActionLambda(this, 0)(null)
        }

        // The arguments are matched to tabTitles by position: "" goes with 全部, "2" with 图片, and
        // "1" with 应用.
        fragments.add(CloudSpaceListFragmentFactory.newInstance(""))
        fragments.add(CloudSpaceListFragmentFactory.newInstance("2"))
        fragments.add(CloudSpaceListFragmentFactory.newInstance("1"))

        mViewBind.apply {

            // 管理按钮点击事件
            tvManage.setOnClick {
                // The new mode goes to all pages, not just the current one, with stopAnim true.
                manageMode = !manageMode

                // 通知各列表切换管理状态
                fragments.forEach {
                    (it as? CloudSpaceListFragment)?.updateStyleButton(
                        manageMode,
                        stopAnim = true,
                        false
                    )
                }
            }

            // 传送按钮点击事件
            llUpload.setOnClick {
                val now = System.currentTimeMillis()
                // Ignored taps do not move lastClickTime. Taps at 5000 and 5800 ms: the second is
                // dropped, since 800 is less than 1000. A third tap at 6100 ms is accepted, since
                // 1100 is at least 1000.
                if (now - lastClickTime < 1000) return@setOnClick Unit
                lastClickTime = now

                // 传送页
                CloudSpaceAction(this@CloudSpaceActivity, 1).invoke()
            }

            val adapter = GameTabsAdapter(this@CloudSpaceActivity)

            adapter.setFragments(fragments)

            viewPager.setAdapter(adapter)
            tabLayout.setTitles(tabTitles)

            // One callback serves both swipes and tab taps, so currentTab cannot drift from the
            // shown page.
            val onPageSelect: (Int) -> Unit = {
                currentTab = it
            }

            // 手动同步ViewPager2与TabLayout
            viewPager.registerOnPageChangeCallback(TabPageChangeListener(tabLayout, onPageSelect))
            // 监听TabLayout切换，更新ViewPager2
            tabLayout.setOnTabSelectListener {
                // Tab taps scroll smoothly to the page and record the index at once, without
                // waiting for the page callback.
                viewPager.setCurrentItem(it, true) // 切换页面
                onPageSelect(it)
            }

            // Only the visible page is told, with the third argument true and the box's state as
            // isChecked.
            cbAll.setOnCheckedChangeListener { _, isChecked ->
                // 全选当前页
                (fragments[currentTab] as? CloudSpaceListFragment)?.updateStyleButton(
                    manageMode,
                    stopAnim = false,
                    true,
                    isChecked = isChecked
                )
            }

            // 删除事件
            tvDelete.setOnClick {
                (fragments[currentTab] as? CloudSpaceListFragment)?.delete()
            }
        }

    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
