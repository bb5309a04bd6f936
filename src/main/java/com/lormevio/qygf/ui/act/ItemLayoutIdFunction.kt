/*
 * Ignores receiver and position and always gives back the stored layout.
 */
package com.lormevio.qygf.ui.act

class ItemLayoutIdFunction(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(receiver: Any, position: Int): Int {
        return layout
    }

}
