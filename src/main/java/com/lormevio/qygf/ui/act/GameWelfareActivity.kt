/*
 * Sets up the gift pack list screen: a title and top background, a linear adapter on rvList, and
 * an empty-view callback and refresh handler on the page. showLoading(refresh = true) is the final
 * call, so loading starts only after every handler is attached.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.databinding.ActivityGameWelfareBinding

/**
 * 礼包界面
 */
class GameWelfareActivity : BasicTitleVBActivity<ActivityGameWelfareBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("礼包")
        setTitleBg(R.drawable.ic_game_welfare_top_bg)

        mViewBind.run {
            rvList.linear().setup(DispatchFunction2(11, this@GameWelfareActivity))

            page.onEmpty(CaseDispatchLambda(9))

            page.onRefresh(GameWelfareSetup(this, DEFAULT_INDEX)).showLoading(refresh = true)
        }
    }
}
