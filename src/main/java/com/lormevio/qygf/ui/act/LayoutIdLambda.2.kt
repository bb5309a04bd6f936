package com.lormevio.qygf.ui.act

// Item type resolver that always yields the same layout.
class LayoutIdLambda(
    private val layout: Int
) : (Any, Int) -> Int {
    /**
     * Model and position are ignored, so every item gets one layout.
     */
    override fun invoke(model: Any, position: Int): Int = layout
}
