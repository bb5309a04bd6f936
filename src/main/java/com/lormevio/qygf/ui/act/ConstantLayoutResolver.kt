/*
 * Returns the layout it was built with for any pair of arguments.
 */
package com.lormevio.qygf.ui.act

internal class ConstantLayoutResolver(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int) = layout
}
