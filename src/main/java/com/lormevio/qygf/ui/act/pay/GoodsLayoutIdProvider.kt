/*
 * Two-argument function that ignores its arguments and always returns the fixed layoutId.
 */
package com.lormevio.qygf.ui.act.pay

import kotlin.jvm.internal.Lambda

class GoodsLayoutIdProvider(private val layoutId: Int) : Lambda<Int>(2), (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layoutId
    }
}
