/*
 * Invoking it returns the constructor's layout value regardless of both arguments.
 */
package com.lormevio.qygf.ui.act

internal class ConstantLayoutIdFunctionThird(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
