/*
 * Returns the one layout id it was given, whatever the item and position.
 */
package com.lormevio.qygf.ui.fragment

class MenuDividerLayoutProvider(private val layout: Int) : kotlin.Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return this.layout
    }
}
