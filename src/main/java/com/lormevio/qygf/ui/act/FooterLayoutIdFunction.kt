/*
 * Returns its fixed layout id for every receiver and position.
 */
package com.lormevio.qygf.ui.act

class FooterLayoutIdFunction(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(receiver: Any, position: Int): Int {
        return layout
    }

}
