package com.lormevio.qygf.ui.act

/** Item type callback that always answers with the layout it was created with. */
class LayoutIdProvider3(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Both arguments are ignored, so every item gets this same layout.
     */
    override fun invoke(bindingAdapter: Any, itemViewType: Int): Int = layout
}
