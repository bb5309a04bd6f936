/*
 * Builds the device renewal selection page once the base class delivers the list of VIP levels. It
 * creates one tab and one PhoneMultiSelectFragment per level, in list order, so a level's list
 * index is also its tab and page index. A sort icon, a select-all checkbox and a confirm button
 * are each wired to their own handler with this activity. If the intent carries a phone, the pager
 * opens on that phone's level.
 */
package com.lormevio.qygf.ui.act.pay

import androidx.fragment.app.Fragment
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVipLevelActivity
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.databinding.ActivityPhoneRenewBinding
import com.lormevio.qygf.ui.act.SelectAllCheckListener
import com.lormevio.qygf.ui.fragment.PhoneMultiSelectFragment
import com.lormevio.qygf.ui.fragment.PhoneMultiSelectFragmentFactory
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.fromJson
import adapter.GameTabsAdapter

class PhoneRenewActivity : BasicVipLevelActivity<ActivityPhoneRenewBinding>() {

    /**
     * Two sort choices by device time, with ascending checked by default.
     */
    val menuItems: ArrayList<MenuCheckBean> = arrayListOf<MenuCheckBean>().apply {
        add(MenuCheckBean(0, "按设备时长升序", "ASC", true))
        add(MenuCheckBean(0, "按设备时长降序", "DESC", false))
    }

    val fragments = arrayListOf<Fragment>()

    var selectedList: List<Any> = emptyList()

    override fun onDataLoaded(list: List<PhoneVipLevel>) {
        title("选择续费设备")
        rightIcon(R.drawable.ic_phone_sort, PhoneActionRunner(12, this))
        mViewBind.apply {
            tabHorizontalView.setData(list)
            val adapter = GameTabsAdapter(this@PhoneRenewActivity)
            // Fragments are added in list order; the index lookup further down depends on that.
            list.forEach {
                it as PhoneVipLevel
                val fragment = PhoneMultiSelectFragmentFactory.newInstance(
                    it.gradeName, it.settingImage, ""
                )
                fragments.add(fragment)
            }
            adapter.setFragments(fragments)
            viewPager.adapter = adapter
            tabHorizontalView.setViewPager(viewPager)

            cbAll.setOnCheckedChangeListener(SelectAllCheckListener(this@PhoneRenewActivity, this, 5))

            tvConfirm.setOnClick(PhoneRenewActionHandler(this@PhoneRenewActivity, 0))
        }

        val phoneInstance = intent.getStringExtra(
            "params_key_phone"
        )?.fromJson<PhoneInstance>()
        if (phoneInstance != null) {
            val gradeName = phoneInstance.gradeName
            // Matches by grade name and takes the first hit, e.g. levels [A, B, C] with a phone of
            // grade B give index 1; no match leaves the pager on its first page.
            val indexOf = list.indexOfFirst {
                it.gradeName == gradeName
            }
            if (indexOf != -1) {
                val fragment = fragments[indexOf]
                // Posted so the page change runs after the current setup pass, once the pager has
                // its adapter and tabs attached.
                mViewBind.root.post {
                    mViewBind.viewPager.currentItem = indexOf
                }
            }
        }
    }
}
