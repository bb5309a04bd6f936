/*
 * Supplies one fixed layout id for every item and position.
 */
package com.lormevio.qygf.ui.act

class LayoutIdProvider22(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(obj: Any, position: Int): Int = layout
}
