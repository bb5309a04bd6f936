/*
 * Supplies one fixed layout ID for every item, ignoring the item and position.
 */
package com.lormevio.qygf.utils

import kotlin.jvm.internal.Lambda

/**
 * 固定布局ID, 不管当前数据
 */
class ConstantLayoutIdTwo(private val layout : Int) : Lambda<Int>(2), Function2<Any,Int,Int>{
    override fun invoke(receiver: Any, position: Int): Int {
        return layout
    }
}
