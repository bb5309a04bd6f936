/*
 * Wraps a fixed layout id as a function that ignores both arguments.
 */
package com.lormevio.qygf.utils

internal class LayoutIdFunctionB2(private val layoutId: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layoutId
    }
}
