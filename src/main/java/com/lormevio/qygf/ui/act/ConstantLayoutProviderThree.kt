/*
 * Returns the constructor's layout for any arguments; though typed nullable, never null.
 */
package com.lormevio.qygf.ui.act

class ConstantLayoutProviderThree(private val layout: Int) : Function2<Any, Int, Int?> {
    override fun invoke(ignore1: Any, ignore2: Int): Int? = layout
}
