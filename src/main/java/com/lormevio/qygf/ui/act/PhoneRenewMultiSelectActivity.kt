/*
 * Builds a tabbed picker for the devices to renew once the VIP levels arrive. Each level gets a
 * PhoneMultiSelectFragment in the renew scene, shown in a ViewPager2 whose tabs carry the level
 * names. A select-all box forwards its state to the fragment on the current tab, and confirm goes
 * to a callback dispatcher. When the intent carries a phone code and a grade name, that grade's
 * fragment is given the code and the pager moves to it after layout.
 */
package com.lormevio.qygf.ui.act

import androidx.fragment.app.Fragment
import com.bumptech.glide.c_2
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.basic.act.BasicVipLevelActivity
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.databinding.ActivityRenewPhoneMultiSelectBinding
import com.lormevio.qygf.ui.fragment.PhoneMultiSelectFragment
import com.lormevio.qygf.ui.fragment.PhoneMultiSelectFragmentFactory
import com.lormevio.qygf.utils.attachToTabLayout
import com.lormevio.qygf.utils.ext.click
import adapter.GameTabsAdapter

open class PhoneRenewMultiSelectActivity : BasicVipLevelActivity<ActivityRenewPhoneMultiSelectBinding>() {

    override fun onDataLoaded(gear: List<PhoneVipLevel>) {

        title("选择续费设备")

        setTitleBg(R.drawable.ic_phone_renew_top_bg)

        setTitleTextColor(R.color.theme_phone_goods_title_txt_color)

        backIconTint(R.color.theme_phone_goods_title_back_tint_color)

        val binding = mViewBind

        // The adapter receives the same list that fragments holds, so the pages and fragments stay
        // in step.
        val adapter = GameTabsAdapter(this)

        // 动态创建 Fragment 列表
        gear.forEach { p ->

            fragments.add(
                PhoneMultiSelectFragmentFactory.newInstance(
                    level = p.gradeName,
                    img = "",
                    phoneGoodsScene = "renew"
                )
            )

        }
        // Fragments are appended in gear order, so tab i, page i and fragments[i] all refer to the
        // same level.
        adapter.setFragments(fragments)

        binding.viewPager.adapter = adapter

        // The titles come from the same gear list, keeping them aligned with the pages.
        binding.tabLayout.setTitles(gear.map { it.gradeName }.toTypedArray())

        // 使用工具类统一管理 TabLayout 与 ViewPager2 的绑定
        binding.viewPager.attachToTabLayout(

            tabLayout = binding.tabLayout,

            onSelectCallback = {

            }

        )

        // 联动全选
        binding.cbAll.setOnCheckedChangeListener { _, isChecked ->

            val currentPos = binding.viewPager.currentItem

            // Looks up the fragment by pager position, which relies on the shared order; a
            // fragment of another type ignores the toggle.
            val fragment = fragments[currentPos]

            if (fragment is PhoneMultiSelectFragment) fragment.receiveAllPhoneCheckStatus(isChecked)

        }

        binding.tvConfirm.click {

            // A new dispatcher is built on each tap, with this activity and the tapped view.
            CallbackDispatcher(24, this@PhoneRenewMultiSelectActivity)(it)

        }

        // 带入指定设备时自动切换分类并预选设备
        val preCode = c_2.H(intent.getStringExtra("renewPhoneCode"))

        val preName = c_2.H(intent.getStringExtra("renewPhoneGradeName"))

        // An empty code skips preselection entirely.
        if (preCode.isNotEmpty()) {

            // The grade is matched by name; a result of -1 leaves the pager on its first tab and
            // preselects nothing.
            val index = gear.indexOfFirst { it.gradeName == preName }

            if (index != -1) {

                // 设置子 Fragment 预选
                val fragment = fragments[index]
                
                if (fragment is PhoneMultiSelectFragment) {

                    fragment.receiveRenewPhoneInstanceCode(preCode)

                }
                
                // Posting to the root view delays the page change until the pager has been laid
                // out with its adapter.
                binding.root.post {
                    mViewBind.viewPager.currentItem = index
                }

            }

        }

    }

    /**
     * Filled once per onDataLoaded, in gear order; entries are indexed by pager position.
     */
    internal val fragments = ArrayList<Fragment>()

    /** Phones checked on the current tab, kept up to date by its fragment. */
    var selectedPhoneList: List<PhoneInstance> = emptyList()

    /** The phones confirm passes on. */
    val selectedInstances: List<PhoneInstance>
        get() = selectedPhoneList

    private var vipLevels: List<PhoneVipLevel> = emptyList()

}
