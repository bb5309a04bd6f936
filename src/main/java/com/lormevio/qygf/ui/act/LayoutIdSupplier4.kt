/*
 * Ignores both arguments and always returns the one layout id given.
 */
package com.lormevio.qygf.ui.act

class LayoutIdSupplier4(private val layout: Int) : (Any, Int) -> Int? {
    override fun invoke(p1: Any, p2: Int): Int? { return layout }
}
