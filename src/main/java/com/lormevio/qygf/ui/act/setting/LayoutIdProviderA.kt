/*
 * Returns the same layout id for every item, ignoring its data and position.
 */
package com.lormevio.qygf.ui.act.setting

class LayoutIdProviderA(private val layout: Int) : Function2<Any?, Int, Int> {
    override fun invoke(data: Any?, position: Int): Int {
        return layout
    }
}
