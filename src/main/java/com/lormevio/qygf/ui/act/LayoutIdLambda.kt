package com.lormevio.qygf.ui.act

// Item type resolver that always yields the same layout.
// Returns the same item layout for every model and position.
class LayoutIdLambda(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Model and position are ignored, so every item gets one layout and it never varies by model
     * or position.
     */
    override fun invoke(model: Any, position: Int): Int = this.layout
}
