/*
 * A two-argument function that ignores both inputs and returns the stored layout.
 */
package com.lormevio.qygf.ui.act

import kotlin.jvm.internal.Lambda

class ConstantLayoutIdFunction2(private val layout: Int) : Lambda<Int>(2), Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
