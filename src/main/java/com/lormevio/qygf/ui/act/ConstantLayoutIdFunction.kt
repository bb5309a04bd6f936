/*
 * Ignores both arguments and always returns the layout ID given at construction.
 */
package com.lormevio.qygf.ui.act

/**
 * Function2 实现类，用于返回常量布局 ID
 */
internal class ConstantLayoutIdFunction(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
