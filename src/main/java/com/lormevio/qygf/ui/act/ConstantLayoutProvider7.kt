/*
 * Ignores both arguments and returns the layout given at construction.
 */
package com.lormevio.qygf.ui.act

class ConstantLayoutProvider7(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
