/*
 * Returns the fixed layout id given at construction, ignoring both arguments.
 */
package com.lormevio.qygf.ui.act

class LayoutIdFunction(
    private val layout: Int
) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
