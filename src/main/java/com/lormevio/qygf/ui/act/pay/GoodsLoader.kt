/*
 * Fetches the goods for one grade, fills the goods list and preselects its first item so the pay
 * text reflects a choice from the start.
 */
package com.lormevio.qygf.ui.act.pay

import com.drake.brv.utils.models
import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneGoods
import com.lormevio.qygf.ui.act.QueryParamSetter
import kotlinx.coroutines.CoroutineScope

class GoodsLoader(private val activity: PhoneRenewGoodsActivity, private val gradeName: String) {

    suspend fun CoroutineScope.load() {
        val goods =
            Post<PhoneGoods>(
                "goods/get-yun-goods",
                block = QueryParamSetter(gradeName, 8)
            ).await()
        val bind = activity.mViewBind
        // Content is shown first and is replaced by the empty state only when the response holds
        // no goods.
        bind.state.showContent()
        if (goods.data.isNotEmpty()) {
            // preselect the first goods item
            val info = goods.data.first()
            info.isChecked = true
            activity.goodsInfo = info
            // Runs after goodsInfo is set, so the text uses the preselected item.
            activity.updatePayText()
        } else {
            activity.mViewBind.state.showEmpty()
        }
        // Models are assigned after isChecked is set, so the first row binds as checked.
        activity.mViewBind.rvGoods.models = goods.data
    }
}
