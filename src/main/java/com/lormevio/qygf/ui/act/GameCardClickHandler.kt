package com.lormevio.qygf.ui.act

import android.content.Intent
import android.view.View
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.ui.fragment.GameCategoryFragment
import com.lormevio.qygf.ui.fragment.GameListFragment
import com.lormevio.qygf.ui.fragment.GameRecommendFragment

/**
 * Card click callback. kind selects the target: kinds 0 to 3 open GameDetailActivity with the game
 * id as the "gameId" extra. Kinds 4 to 8 go to a fragment handler. Any other value goes to
 * onGamePlayClick.
 */
class GameCardClickHandler(
    private val holder: BindingAdapter.BindingViewHolder,
    private val info: GameInfo,
    private val kind: Int,
) : (View) -> Any? {

    /**
     * Kinds 0 to 3 return Unit, and the fragment handlers return their own result, so the return
     * type is Any?.
     */
    override fun invoke(it: View) = when (kind) {
        0, 1 -> {
            val context = holder.context
            val intent = Intent(context, GameDetailActivity::class.java)
            intent.putExtra("gameId", info.id)
            context.startActivity(intent)
            Unit
        }
        2, 3 -> {
            val context = holder.context
            val intent = Intent(context, GameDetailActivity::class.java)
            intent.putExtra("gameId", info.id)
            context.startActivity(intent)
            Unit
        }
        4 -> GameCategoryFragment.openGameDetail(holder, info, it)
        5 -> GameListFragment.openGameDetail(holder, info, it)
        6 -> GameRecommendFragment.onFirstGameCoverClick(holder, info, it)
        7 -> GameRecommendFragment.onFirstGameTitleClick(holder, info, it)
        8 -> GameRecommendFragment.onGameRowDetailClick(holder, info, it)
        else -> GameRecommendFragment.onGamePlayClick(holder, info, it)
    }
}
