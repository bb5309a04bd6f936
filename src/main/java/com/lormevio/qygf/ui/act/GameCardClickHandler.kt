package com.lormevio.qygf.ui.act

import android.content.Intent
import android.view.View
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.ui.fragment.GameListFragment

/**
 * Card click callback. kind selects the target: kinds 0 to 3 open GameDetailActivity with the game
 * id as the "gameId" extra. Kind 5 goes to a fragment handler. Any other value throws
 * IllegalArgumentException.
 */
class GameCardClickHandler(
    private val holder: BindingAdapter.BindingViewHolder,
    private val info: GameInfo,
    private val kind: Int,
) : (View) -> Any? {

    /**
     * Kinds 0 to 3 return Unit, and the fragment handler returns its own result, so the return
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
        5 -> GameListFragment.openGameDetail(holder, info, it)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
