/*
 * Configures parts of the game search screen, and the action code decides what the receiver is: 0
 * sets up the search history list, and any other value starts the screen's first load on a state
 * layout.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.BindingAdapter
import com.drake.net.utils.scopeNetLife
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.bean.res.game.GameSearchHistoryInfo
import com.lormevio.qygf.databinding.ActivityGameSearchBinding

class GameSearchSetupHandler(
    val binding: ActivityGameSearchBinding,
    val activity: GameSearchActivity,
    val action: Int
) : (Any, Any?) -> Unit {
    override fun invoke(receiver: Any, argument: Any?) {
        when (action) {
            // Search history list setup
            0 -> {
                // A receiver of the wrong type for the action throws ClassCastException.
                val adapter = receiver as BindingAdapter
                adapter.addType<GameSearchHistoryInfo>(R.layout.item_game_search_history)
                adapter.onBind(GameSearchHistoryHandler(binding, activity))
            }
            // State layout refresh
            else -> {
                val layout = receiver as StateLayout
                // The load runs in a scope tied to the layout, and failures go to
                // DispatchFunction2 with code 8.
                layout.scopeNetLife { GameSearchInitJob(binding, activity).execute() }
                    .catch(DispatchFunction2(8, binding))
            }
        }
    }
}
