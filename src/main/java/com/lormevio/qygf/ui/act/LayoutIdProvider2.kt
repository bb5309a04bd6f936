/*
 * Returns the same layout id for every model and position, ignoring both arguments.
 */
package com.lormevio.qygf.ui.act

class LayoutIdProvider2(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
