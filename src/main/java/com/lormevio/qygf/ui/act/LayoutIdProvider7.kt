/*
 * Returns the same layout id for every model and position.
 */
package com.lormevio.qygf.ui.act

class LayoutIdProvider7(
    private val layout: Int
) : (Any, Int) -> Int {
    override fun invoke(
        model: Any,
        position: Int
    ): Int {
        return layout
    }
}
