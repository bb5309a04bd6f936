package com.lormevio.qygf.ui.act

// Returns the same layout for every item
class ConstantLayoutIdProviderB(private val layout: Int) : Function2<Any, Int, Int?> {
    /**
     * Item and index are ignored, so the result is the same for every item and is never null.
     */
    override fun invoke(item: Any, index: Int): Int = layout
}
