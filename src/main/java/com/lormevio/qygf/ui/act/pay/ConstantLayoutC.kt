/*
 * Maps any model and position to the single layout id given.
 */
package com.lormevio.qygf.ui.act.pay

/**
 * binding layout id 指定相关
 *
 */


class ConstantLayoutC(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
