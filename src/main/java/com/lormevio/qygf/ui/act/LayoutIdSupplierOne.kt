/*
 * Layout chooser that ignores item and position and always returns layoutId.
 */
package com.lormevio.qygf.ui.act

class LayoutIdSupplierOne(
    private val layoutId: Int
) : (Any, Int) -> Int {
    override fun invoke(item: Any, position: Int): Int {
        return layoutId
    }
}
