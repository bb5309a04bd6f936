/*
 * Maps any item at any position to the single layout id it was given.
 */
package com.lormevio.qygf.ui.act

class LayoutIdProvider6(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(obj: Any, position: Int): Int = layout
}
