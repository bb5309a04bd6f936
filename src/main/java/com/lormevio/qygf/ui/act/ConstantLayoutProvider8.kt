/*
 * Ignores both arguments and returns the layout value fixed at construction.
 */
package com.lormevio.qygf.ui.act

class ConstantLayoutProvider8(private val layout: Int) : Function2<Any, Int, Int?> {
    override operator fun invoke(p1: Any, p2: Int): Int = this.layout
}
