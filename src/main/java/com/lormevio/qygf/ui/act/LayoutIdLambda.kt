package com.lormevio.qygf.ui.act

// Returns the same item layout for every model and position.
class LayoutIdLambda(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Both arguments are ignored, so the layout never varies by model or position.
     */
    override fun invoke(_obj: Any, _position: Int): Int = this.layout
}
