/*
 * Returns the layout passed to its constructor, for any receiver and any integer argument.
 */
package com.lormevio.qygf.ui.act.pay

import kotlin.jvm.internal.Lambda

class LayoutIdLambdaE(private val layout: Int) : Lambda<Int>(2),
    Function2<Any, Int, Int> {
    override fun invoke(`$this$setup`: Any, it: Int): Int {
        return this.layout
    }
}
