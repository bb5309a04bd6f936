/*
 * Configures a BRV BindingAdapter for a RecyclerView, with kind choosing the setup. Kind 0
 * registers GameInfo rows using item_game_search and binds them through CallbackDispatcher(13,
 * games). Any other kind hands everything to GameListFragment.setupRankingAdapter.
 */
package com.lormevio.qygf.ui.act

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.ui.fragment.GameListFragment
import java.util.LinkedHashMap

internal class GameSearchSetup(val games: LinkedHashMap<*, *>, private val kind: Int) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(adapter: BindingAdapter, rv: RecyclerView) {
        when(kind) {
            0 -> {
                adapter.addType<GameInfo>(R.layout.item_game_search)
                adapter.onBind(CallbackDispatcher(13, games))
            }
            else -> {
                 // The cast to LinkedHashMap<Int, Int> is unchecked at runtime because of generic
                 // erasure. Keys or values of another type only fail later, when they are read as
                 // Int.
                 GameListFragment.setupRankingAdapter(games as kotlin.collections.LinkedHashMap<Int, Int>, adapter, rv)
            }
        }
    }
}
