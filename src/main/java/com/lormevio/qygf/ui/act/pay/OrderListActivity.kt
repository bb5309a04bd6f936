/*
 * Shows the user's orders in four status tabs. onContentInit builds one list fragment per status
 * and gives them to a pager adapter. It then fills the tab bar from tabs and links tab selection
 * and page changes through the listener and callback registered at the end.
 */
package com.lormevio.qygf.ui.act.pay

import android.os.Bundle
import adapter.GameTabsAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.databinding.ActivityPhoneOrderListBinding
import com.lormevio.qygf.ui.fragment.PhoneOrderListFactory
import com.lormevio.qygf.ui.fragment.PhoneOrderListFragment
import app.adapter.MultiRoleWrapper

/**
 * 我的订单
 */
class OrderListActivity : BasicTitleVBActivity<ActivityPhoneOrderListBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Tab titles by position: all, awaiting payment, awaiting shipment, completed. They must stay
     * in the same order as the fragments added in onContentInit, or tabs and pages will not match.
     */
    val tabs = arrayListOf(
        TabBean("全部"),
        TabBean("待付款"),
        TabBean("待发货"),
        TabBean("已完成")
    )

    /**
     * Each run of onContentInit appends four fragments here, so the list lines up with tabs only
     * when it runs once per instance.
     */
    val fragments = ArrayList<PhoneOrderListFragment>()

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("我的订单")
        setTitleBg(R.drawable.ic_phone_main_top_bg)

        mViewBind.run {
            val adapter = GameTabsAdapter(this@OrderListActivity)

            // The status keys passed to the factory line up with tabs by index: all, un_pay,
            // un_delivery, complete.
            fragments.add(PhoneOrderListFactory.create("all"))
            fragments.add(PhoneOrderListFactory.create("un_pay"))
            fragments.add(PhoneOrderListFactory.create("un_delivery"))
            fragments.add(PhoneOrderListFactory.create("complete"))

            adapter.setFragments(fragments)
            viewPager.adapter = adapter
            tabLayout.setTabData(tabs)
            tabLayout.setOnTabSelectListener(MultiRoleWrapper(9, this))
            viewPager.registerOnPageChangeCallback(PhoneOrderListPageListener(this))
        }
    }
}
