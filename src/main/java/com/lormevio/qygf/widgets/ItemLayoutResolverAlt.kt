/*
 * Has the same contract as its sibling: a two-argument callback that ignores its arguments.
 */
package com.lormevio.qygf.widgets

// 不论条目与位置, 总是返回同一个布局 id
private class ItemLayoutResolverAlt(private val lid: Int) : Function2<Any, Int, Int> {
    override fun invoke(res: Any, position: Int) = lid
}
