/*
 * Returns the same layout id for every call and ignores both arguments.
 */
package com.lormevio.qygf.ui.act

import kotlin.jvm.functions.Function2

class ConstantLayoutProvider6(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
