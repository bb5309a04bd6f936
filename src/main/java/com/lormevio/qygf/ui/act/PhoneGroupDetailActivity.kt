/*
 * Shows the phones of one device group. It reads the group name and id from the launching intent,
 * titles the screen with the name and sets up a linear list and a refresh-only page whose refresh
 * handler receives the group id. Every time the screen resumes it starts a refresh, so the list is
 * reloaded after returning from any screen opened from here.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.databinding.ActivityPhoneGroupDetailBinding
import com.lormevio.qygf.utils.ext.setOnClick

/**
 * 设备分组详情
 */
class PhoneGroupDetailActivity : BasicTitleVBActivity<ActivityPhoneGroupDetailBinding>() {

    companion object {
        const val defaultValue = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        setTitleBg(R.drawable.ic_title_bg_group)
        val groupName = com.bumptech.glide.c_2.H(intent.getStringExtra("params_key_phone_group_name"))
        val groupId = com.bumptech.glide.c_2.H(intent.getStringExtra("params_key_phone_group_id"))

        title(groupName)
        // "0" is the default group, which cannot be managed
        if (groupId != "0") {
            rightText("管理", GroupManagerAction(this, groupName, groupId, 0))
        }

        mViewBind.rvPhoneList.linear().setup(DispatchFunction2(18, this))

        mViewBind.tvAdd.setOnClick(ViewActionHandler(this, groupName, 11, groupId))

        with(mViewBind.page) {
            // Paging is off, so the page only supports pull-to-refresh.
            setEnableLoadMore(false)
            onRefresh(PhoneGroupDetailHandler(this@PhoneGroupDetailActivity, groupId, 1))
        }
    }

    override fun onResume() {
        super.onResume()
        mViewBind.page.refreshing()
    }

}
