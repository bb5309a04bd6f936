/*
 * Works as a two-argument callback picked by flag: 0 registers the welfare row layout and its
 * binder on a BindingAdapter, and any other value loads the game detail in a network scope tied to
 * a StateLayout. Arguments are cast by flag, so callers must pass matching types.
 */
package com.lormevio.qygf.ui.act

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.net.utils.scopeNetLife
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.game.GameWelfareInfo
import com.lormevio.qygf.databinding.ActivityGameDetailBinding

class GameDetailHandler(
    private val activity: GameDetailActivity,
    private val binding: ActivityGameDetailBinding,
    private val flag: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (flag) {
            0 -> {
                val onBind = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                onBind.addType<GameWelfareInfo>(R.layout.item_game_detail_welfare)
                // Welfare rows: name, cycle, progress and the receive button.
                onBind.onBind(ClickActionHandler(4, activity, binding))
            }

            else -> {
                val sl = p1 as StateLayout
                // Any exception from the load is shown as the screen's error state.
                sl.scopeNetLife {
                    activity.gameDetailInit(this, binding)
                }.catch {
                    binding.stateLayout.showError(it)
                }
            }
        }
    }

}
