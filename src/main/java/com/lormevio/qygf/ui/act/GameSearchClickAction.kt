/*
 * Click callback for the game search screen: action 0 closes the activity, and any other value
 * runs its hint search.
 */
package com.lormevio.qygf.ui.act

import android.view.View

class GameSearchClickAction(
    private val activity: GameSearchActivity,
    private val action: Int,
) : Function1<Any, Any>{
    override fun invoke(p1: Any): Any {
        when (action) {
            0 -> {
                activity.finish()
                (p1 as View)
            }
            else -> {
                activity.searchWithHint()
                (p1 as View)
            }
        }

        // The View cast only checks the argument type and throws if it fails; every branch returns
        // Unit.
        return Unit
    }
}
