/*
 * Returns the one layout id it was given for every model and position.
 */
package com.lormevio.qygf.ui.act

class LayoutIdProvider9(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = layout
}
