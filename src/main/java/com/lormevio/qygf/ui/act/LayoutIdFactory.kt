/*
 * Returns the same layout id for every receiver and position, ignoring both arguments.
 */
package com.lormevio.qygf.ui.act

import kotlin.jvm.internal.Lambda

class LayoutIdFactory(private val layout: Int) : Lambda<Int>(2), Function2<Any, Int, Int> {
    override fun invoke(receiver: Any, position: Int): Int = layout
}
