/*
 * Sets up a record screen whose list is filled once the page's loading state fires its refresh
 * callback, which runs PhoneCdkRecordLoader in a network scope tied to the activity's lifecycle.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.databinding.ActivityPhoneCdkRecordBinding

class PhoneCdkRecordActivity : BasicTitleVBActivity<ActivityPhoneCdkRecordBinding>() {

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("历史兑换")

        setTitleBg(R.drawable.ic_phone_main_top_bg)

        mViewBind.apply {
            page.apply {
                // With pulling disabled, showLoading below is the only trigger for the refresh
                // callback.
                setEnableRefresh(false)
                setEnableLoadMore(false)
                onRefresh {
                    scopeNetLife { PhoneCdkRecordLoader(mViewBind) }.catch(CaseDispatchLambda(13))
                }.showLoading()
            }

            // Record rows: name, status text and time.
            rvList.linear().setup(CaseDispatchLambda(14))
        }

    }


    companion object {
        const val DEFAULT_INDEX = 0
    }

}
