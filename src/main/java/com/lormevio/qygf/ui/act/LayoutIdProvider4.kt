/*
 * Returns the same layout id whatever item and position it is given.
 */
package com.lormevio.qygf.ui.act

internal class LayoutIdProvider4(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
