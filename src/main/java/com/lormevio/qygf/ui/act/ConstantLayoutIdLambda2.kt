/*
 * Ignores both arguments and always returns the layout id it was built with.
 */
package com.lormevio.qygf.ui.act

class ConstantLayoutIdLambda2(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
