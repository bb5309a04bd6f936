/*
 * Returns the layout id it was built with, whatever model or position it receives.
 */
package com.lormevio.qygf.ui.act

class LayoutIdSupplier(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
