/*
 * Gives one fixed layout id, whatever model or position is passed.
 */
package com.lormevio.qygf.ui.act

class LayoutIdResolver22(val layout: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
