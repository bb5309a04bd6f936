/*
 * Ignores both arguments and always returns the layout id given at construction.
 */
package com.lormevio.qygf.ui.act

class LayoutIdFunction2(
    private val layout: Int
) : (Any, Int) -> Int {

    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
