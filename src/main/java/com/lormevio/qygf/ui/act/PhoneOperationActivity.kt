/*
 * Batch-operation screen for cloud phones grouped by VIP level. When onDataLoaded receives the
 * levels, it sets up the title bar and adds one PhoneMultiSelectFragment per level to
 * pageFragments and to the pager. It then links the tab view to that pager. The select-all
 * checkbox and the reset and restart buttons are wired to handlers that receive this activity, and
 * the sort icon goes through PhoneActionRunner.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVipLevelActivity
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.databinding.ActivityOperationBinding
import com.lormevio.qygf.ui.fragment.PhoneMultiSelectFragment
import com.lormevio.qygf.ui.fragment.PhoneMultiSelectFragmentFactory
import com.lormevio.qygf.utils.ext.setOnClick
import adapter.GameTabsAdapter

class PhoneOperationActivity : BasicVipLevelActivity<ActivityOperationBinding>() {

    companion object {
        const val SORT_DEFAULT = 0
    }

    val vipList = arrayListOf(
        TabBean("VIP"),
        TabBean("GVIP"),
        TabBean("KVIP")
    )
    /**
     * The ascending option starts checked; "ASC" and "DESC" are the order values each option
     * carries.
     */
    val sortOptions = arrayListOf(
        MenuCheckBean(0, "按设备时长升序", "ASC", true),
        MenuCheckBean(0, "按设备时长降序", "DESC", false)
    )
    val pageFragments = ArrayList<PhoneMultiSelectFragment>()
    var currentVipInstances: List<Any> = emptyList()

    override fun onDataLoaded(data: List<PhoneVipLevel>) {
        title("批量操作")
        rightIcon(R.drawable.ic_phone_sort, PhoneActionRunner(6, this))
        setTitleBg(R.drawable.ic_phone_main_top_bg)
        mViewBind.apply {
            tabHorizontalView.setData(data)
            viewPager.adapter = GameTabsAdapter(this@PhoneOperationActivity).apply {
                // Pages are built in the same order as data, which the tab view also received, so
                // tab index and page index line up.
                data.forEach { pageFragments.add(PhoneMultiSelectFragmentFactory.newInstance(it.gradeName, it.settingImage, "")) }
                setFragments(pageFragments)
            }
            tabHorizontalView.setViewPager(viewPager)
            cbAll.setOnCheckedChangeListener(SelectAllCheckListener(this@PhoneOperationActivity, this, 3))
            tvReset.setOnClick(OperationClickHandler(this@PhoneOperationActivity, 0))
            tvRestart.setOnClick(OperationClickHandler(this@PhoneOperationActivity, 1))
        }
    }
}
