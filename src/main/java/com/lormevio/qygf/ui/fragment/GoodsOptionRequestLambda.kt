/*
 * A one-argument callback tied to a goods-option fragment and a quantity; kind 0 hands num and the
 * incoming Long to the fragment class's onNumChanged and returns that result.
 */
package com.lormevio.qygf.ui.fragment

import com.drake.net.request.BodyRequest

class GoodsOptionRequestLambda(
    val fragment: ToolsMallGoodsOptionDialogFragment,
    val num: Long,
    val kind: Int
) :Function1<Any?,Any?>{
    override fun invoke(p1: Any?): Any? {
        return when(kind){
            0-> ToolsMallGoodsOptionDialogFragment.onNumChanged(fragment, num, p1 as Long)
            else -> {
                (p1 as BodyRequest).apply {
                    addQuery("goodsId",fragment.currentGoodsOption?.assistantGoodsId)
                    addQuery("specificationsId", fragment.currentGoodsOption?.id)
                    addQuery("num", num.toString())
                }
                Unit
            }
        }
    }
}
