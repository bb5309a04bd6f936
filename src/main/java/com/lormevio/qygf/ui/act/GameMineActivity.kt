/*
 * Builds the "my games" list screen. A page layout with loading and empty views wraps rvGameList,
 * which gets a swipe touch listener and a linear adapter. A horizontal recommendation row is set
 * up from a fixed map of three background drawables, and showLoading(refresh = true) starts the
 * first load through the registered refresh handler.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityGameMineBinding
import com.lormevio.qygf.widgets.SwipeItemTouchListener

/**
 * 我的游戏
 */
class GameMineActivity : BasicTitleVBActivity<ActivityGameMineBinding>() {

    var gameList: List<PhoneInstance>? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?): Unit = mViewBind.run {
        statusBarMode(false)
        title("我的游戏")
        setTitleBg(R.drawable.ic_game_mine_top_bg)

        page.setLoadingLayout(R.layout.layout_loading)
        page.setEmptyLayout(R.layout.layout_game_mine_list_empty)

        page.onEmpty(DispatchFunction2(5, this@GameMineActivity))
        page.setRv(rvGameList)

        page.onRefresh(GameMineBindingHandler(this, this@GameMineActivity)).showLoading(refresh = true)

        rvGameList.addOnItemTouchListener(SwipeItemTouchListener(this@GameMineActivity))

        rvGameList.linear().setup(LambdaDispatcher(2, this@GameMineActivity, this))

        // Keys 0 to 2 map a position to one of three backgrounds; for example, key 1 gives
        // ic_game_recommend_bg_2, and a key of 3 or more finds no entry in the HashMap.
        val recommendGameList = HashMap<Int, Int>()
        recommendGameList[0] = R.drawable.ic_game_recommend_bg_1
        recommendGameList[1] = R.drawable.ic_game_recommend_bg_2
        recommendGameList[2] = R.drawable.ic_game_recommend_bg_3

        rvGameRecommendList.linear(RecyclerView.HORIZONTAL).setup(DispatchFunction2(6, recommendGameList))
    }
}
