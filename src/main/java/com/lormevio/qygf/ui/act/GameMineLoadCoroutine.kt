/*
 * Fills the my-games screen by starting the game-log and game-search requests together, adding the
 * log page to the pager, showing recommendations when any arrive, and then loading the instance
 * list.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.utils.models
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.databinding.ActivityGameMineBinding
import com.lormevio.qygf.utils.ext.loadInstanceList
import com.lormevio.qygf.utils.ext.show
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.GameMineLoadCoroutine(viewBd: ActivityGameMineBinding, mContext: GameMineActivity){
    val asyncGameLog = GameLogRequest("game/get-game-log", null, CallbackDispatcher(10, viewBd))

    // Both requests start before either await, so they run at the same time.
    val asyncGameRecommend = SearchGameRequest("game/search-game", null, BindingActionFunction(2))
    //加载我的游戏
    val gameLog = asyncGameLog.await()
    viewBd.page.addData(gameLog.data, hasMore = ClickActionHandler(6, gameLog, viewBd))
    // 推荐列表加载失败时忽略
    runCatching {
        //加载我的推荐
        val mList = asyncGameRecommend.await().data
        // An empty list leaves the recommendation block's visibility as it was.
        if (mList.isNotEmpty()){
            viewBd.llGameRecommend.show()
            viewBd.rvGameRecommendList.models = mList
        }
    }
    mContext.loadInstanceList(CallbackDispatcher(11, mContext))
}
