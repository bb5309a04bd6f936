package com.lormevio.qygf.ui.act

import adapter.GameTabsAdapter
import android.os.Bundle
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.databinding.ActivityPhoneAuthorizeBinding
import com.lormevio.qygf.ui.fragment.PhoneAuthorizeFragment
import com.lormevio.qygf.ui.fragment.PhoneAuthorizeManagerFragment
import com.lormevio.qygf.ui.fragment.PhoneAuthorizeRecordFragment

/**
 * 云手机授权：授权、授权管理、授权记录三页。
 * authType（-1 未授权，0 授权中，1 已授权）不为 -1 时直接打开授权管理并选中对应状态。
 */
class PhoneAuthorizeActivity : BasicTitleVBActivity<ActivityPhoneAuthorizeBinding>() {

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title(getString(R.string.tip_phone_auth))
        val authType = intent.getIntExtra("authType", -1)
        val binding = mViewBind
        val tabs = arrayListOf<CustomTabEntity>(TabBean("授权"), TabBean("授权管理"), TabBean("授权记录"))
        val managerFragment = PhoneAuthorizeManagerFragment()
        if (authType != -1) {
            managerFragment.setPageAuthStatus(authType == 0)
        }
        val adapter = GameTabsAdapter(this)
        adapter.setFragments(listOf(PhoneAuthorizeFragment(), managerFragment, PhoneAuthorizeRecordFragment()))
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(PhoneAuthorizePageListener(binding))
        binding.tabLayout.setTabData(tabs)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) = Unit
        })
        if (authType != -1) {
            binding.viewPager.setCurrentItem(1, false)
        }
    }
}
