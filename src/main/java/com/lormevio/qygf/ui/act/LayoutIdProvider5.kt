/*
 * Returns the same layout id for every item, ignoring both arguments.
 */
package com.lormevio.qygf.ui.act

class LayoutIdProvider5(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
