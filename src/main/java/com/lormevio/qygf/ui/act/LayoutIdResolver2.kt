/*
 * Returns the fixed layout id for any item and position.
 */
package com.lormevio.qygf.ui.act

class LayoutIdResolver2(val layout: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
