/*
 * Sets up the "my mini games" list: a title and top background, a tvMore click handler, an empty
 * layout with its handler, and rvGameList bound to the page and to an adapter setup.
 * showLoading(refresh = true) comes last and starts the first load. GameWebMineBinder is used with
 * index 0 for the empty view and index 1 for the list.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.databinding.ActivityGameWebMineBinding
import com.lormevio.qygf.utils.ext.setOnClick

/**
 * 我的小游戏
 */
class GameWebMineActivity : BasicTitleVBActivity<ActivityGameWebMineBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        title("我的小游戏")
        statusBarMode(false)
        setTopBg(R.drawable.ic_game_web_mine_top_bg)

        mViewBind.run {
            tvMore.setOnClick(GameWebMineClickHandler(this@GameWebMineActivity, DEFAULT_INDEX))

            page.setEmptyLayout(R.layout.layout_game_web_mine_list_empty)

            page.onEmpty(GameWebMineBinder(this@GameWebMineActivity, DEFAULT_INDEX))
            page.setRv(rvGameList)

            rvGameList.linear().setup(GameWebMineBinder(this@GameWebMineActivity, 1))

            // Registered last, after the empty layout and the list are attached to the page.
            page.onRefresh(CallbackDispatcher(15, this)).showLoading(refresh = true)
        }
    }
}
