/*
 * Loads the cloud phone list with a POST request and carries over the phones the user had already
 * selected. It then stores the new list on the activity, picks the empty or content state and
 * binds the list to rvList.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.utils.setModels
import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneInstance
import kotlinx.coroutines.CoroutineScope

/**
 * 加载手机列表
 */
class PhoneInstanceLoader(
    private val activity: PhoneManagerActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // 云手机列表
        val data = scope.Post<MutableList<PhoneInstance>>(
            "order/customer-instance-data",
            block = PhoneManagerActionLambda(activity, 4)
        ).await()
        // 原列表中有选中的手机时, 把选中状态同步到新数据中对应的手机上
        activity.instances.takeIf { it.isNotEmpty() }?.let {
            if (it.any { it.isSelected }) {
                // 选中了手机
                it.forEach { e ->
                    data.find { it1 ->
                        it1.id == e.id
                                && it1.userInstanceName == e.userInstanceName
                    }?.let {
                        it.isSelected = e.isSelected
                    }
                }
                activity.instances = data
            } else {
                // 没有选中手机
                activity.instances = data
            }
        } ?: let {
            // 原列表为空, 直接赋值
            activity.instances = data
        }
        // This check runs on the list that was just stored, so an empty response always shows the
        // empty state.
        if (activity.instances.isEmpty()) {
            activity.mViewBind.state.showEmpty()
        } else {
            activity.mViewBind.state.showContent()
        }
        activity.mViewBind.rvList.setModels(activity.instances)
    }
}
