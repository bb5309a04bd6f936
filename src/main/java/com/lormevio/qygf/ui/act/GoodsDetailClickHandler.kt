/*
 * Handles goods-detail callbacks chosen by kind: kind 0 opens the goods option dialog or, if
 * options are absent, fetches them first; other kinds add the goods id to a request as a query
 * parameter.
 */
package com.lormevio.qygf.ui.act

import com.bumptech.glide.c_2
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.ui.fragment.ToolsMallGoodsOptionDialogFragment

class GoodsDetailClickHandler(private val activity: ToolsMallGoodsDetailActivity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(_obj: Any) {
        when (this.kind) {
            0 -> {
                val toolsMallGoodsOptions = activity.options
                // Options not loaded yet: request them instead of opening the dialog
                if (toolsMallGoodsOptions == null) {
                    activity.scopeNetLife { GoodsSpecificationsFetcher(activity, PhoneActionRunner(9, activity)).fetch(this) }
                        .catch(ErrorHandlerDispatcher(0, BindingActionFunction(25)))
                } else {
                    ToolsMallGoodsOptionDialogFragment(
                        toolsMallGoodsOptions,
                        c_2.H(activity.goods?.name)
                    ).show(activity.supportFragmentManager, "")
                }
            }

            // Kind 1 adds it as goods_id and every other nonzero kind as id, so the argument must
            // be a BodyRequest for those kinds or the cast throws.
            1 -> (_obj as BodyRequest).addQuery(
                "goods_id",
                activity.goodsId
            )

            else -> (_obj as BodyRequest).addQuery(
                "id",
                activity.goodsId
            )
        }
    }

}
