/*
 * Returns the same layout id for every item and position, ignoring both arguments.
 */
package com.lormevio.qygf.ui.act

class ConstantLayoutIdFunctionB(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
