package com.lormevio.qygf.ui.act

// Gives the same item layout for every model.
class ConstantLayoutProvider3(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Model and position are ignored, so every row uses one layout.
     */
    override fun invoke(model: Any, position: Int): Int = layout
}
