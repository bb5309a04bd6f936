package com.lormevio.qygf.ui.act

// Returns the same item layout for every model and position.
class LayoutIdResolver(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(_obj: Any, _position: Int): Int = this.layout
}
