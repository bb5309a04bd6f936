/*
 * Fetches the instance list by POST with the given sort value, then copies selection flags from
 * the activity's current list onto it. It then replaces that list and refreshes the state view,
 * the list models and the activity's selection. load is a suspending CoroutineScope extension, so
 * it must run inside a coroutine, and the activity fields change only after await returns.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.utils.models
import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneInstance
import kotlinx.coroutines.CoroutineScope

class PhoneGroupAddPhoneLoader(
    private val activity: PhoneGroupAddPhoneActivity,
    private val sort: String
) {
    suspend fun CoroutineScope.load() {
        val remoteList: MutableList<PhoneInstance> =
            Post<MutableList<PhoneInstance>>("order/customer-instance-data") {
                param("sort", sort)
            }.await()
        // 合并本地选中状态
        if (activity.instances.isNotEmpty()) {
            // Flags are copied only when some old item is selected; otherwise the fresh list keeps
            // the isSelected values the server sent.
            val oldActiveInstance = activity.instances.firstOrNull { it.isSelected }
            if (oldActiveInstance != null) {
                for (oldInstance in activity.instances) {
                    // An item matches only when both id and userInstanceName are equal. An old
                    // item missing from the new list loses its flag, and false is copied just like
                    // true.
                    val newInstance = remoteList.firstOrNull { it.id == oldInstance.id && it.userInstanceName == oldInstance.userInstanceName }
                    newInstance?.isSelected = oldInstance.isSelected
                }
            }
            // 更新数据
            activity.instances = remoteList
        } else {
            activity.instances = remoteList
        }

        if (activity.instances.isEmpty()) {
            activity.mViewBind.state.showEmpty()
        } else {
            activity.mViewBind.state.showContent()
        }
        activity.mViewBind.rvList.models = activity.instances
        // This runs last, so refreshSelection sees the new list.
        activity.refreshSelection()
    }
}
