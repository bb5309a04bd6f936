package com.lormevio.qygf.basic.act

import android.view.View

class ViewClickListener(
    private val action: () -> Unit,
    private val caseIndex: Int
) : (View) -> Unit {

    // Every case runs the same action; the index only tells the call sites apart.
    override fun invoke(view: View) {
        // Indexes outside 0 to 3, including negative ones, reach the else branch, so a click is
        // never left unhandled.
        when (caseIndex) {
            0 -> {
                action.invoke()
            }

            1 -> {
                action.invoke()
            }

            2 -> {
                action.invoke()
            }

            3 -> {
                action.invoke()
            }

            else -> {
                action.invoke()
            }
        }
    }
}
