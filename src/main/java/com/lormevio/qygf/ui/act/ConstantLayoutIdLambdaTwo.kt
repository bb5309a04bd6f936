/*
 * Ignores the bound item and position and always returns the stored layout id.
 */
package com.lormevio.qygf.ui.act

class ConstantLayoutIdLambdaTwo(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(bind: Any, position: Int): Int {
        return layout;
    }
}
