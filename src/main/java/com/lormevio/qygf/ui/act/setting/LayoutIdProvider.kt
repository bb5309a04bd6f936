/*
 * Returns the same layout ID for every item, ignoring data and index.
 */
package com.lormevio.qygf.ui.act.setting

/**
 * 列表项类型对应的固定布局 ID 提供器。
 */
internal class LayoutIdProvider(private val layout: Int) :
        (Any, Int) -> Int {
    override fun invoke(data: Any, index: Int): Int = layout
}
