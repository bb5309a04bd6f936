/*
 * Two-argument function that ignores its arguments and always returns layout.
 */
package com.lormevio.qygf.utils

import kotlin.jvm.internal.Lambda

class LayoutIdFunctionA(private val layout:Int):Lambda<Int>(2), Function2<Any,Int,Int>{
    override fun invoke(p1: Any, p2: Int): Int = layout
}
