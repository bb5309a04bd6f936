/*
 * Fetches phone goods with one POST, groups them by grade into PhoneGoodsOrderFirstGroup rows and
 * hands them to the list, switching the page state between content and empty.
 */
package com.lormevio.qygf.ui.act.pay

import com.drake.brv.utils.models
import com.drake.net.Post
import com.lormevio.qygf.bean.PhoneGoodsOrderFirstGroup
import com.lormevio.qygf.bean.res.PhoneGoods
import com.lormevio.qygf.databinding.ActivityPhoneOrderFirstBinding
import com.lormevio.qygf.ui.act.BindingActionFunction
import kotlinx.coroutines.CoroutineScope

/**
 * 加载手机商品数据
 *
 */

class PhoneOrderFirstLoader(private val binding: ActivityPhoneOrderFirstBinding) {

    suspend fun load(coroutineScope: CoroutineScope) {
        val goodsDeferred = coroutineScope.Post<PhoneGoods>(
            "goods/get-yun-goods",
            null,
            BindingActionFunction(29)
        )
        val goods = goodsDeferred.await()
        binding.state.showContent()
        val data = goods.data
        // An empty result shows the empty state and leaves the list unset.
        if (data.isEmpty()){
            binding.state.showEmpty()
            return
        }

        val grouped = data.groupBy { it.grade }
        //将年级分组
        val groupA = mutableListOf<PhoneGoodsOrderFirstGroup>()
        grouped.forEach {
            groupA.add(PhoneGoodsOrderFirstGroup(it.key,it.value))
        }
        //默认选中第一个商品
        if (!groupA.isNullOrEmpty()){
            // Preselects the first goods of the first group, which exists because groupBy only
            // creates non-empty groups; the child binder reads this flag to set the activity's
            // selection.
            groupA.first().data.first().isChecked = true
        }
        binding.rvList.models = groupA
        binding.state.showContent()
    }

}
