/*
 * Reloads the sorted instance list for the activity's instance code, clears the selection, and
 * refreshes the list, empty state and selection display.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.utils.setModels
import com.lormevio.qygf.utils.ext.getSortedInstances

/**
 * 拉取 [PhoneBatchAppOperationActivity.instanceCode] 对应的列表
 * → 推模型到 adapter → 更新空态并结束刷新 → 更新选中状态。
 */
internal class PhoneBatchAppLoader(
    private val activity: PhoneBatchAppOperationActivity
) {

    suspend fun load() {
        val instanceCode = activity.instanceCode

        activity.instanceList = getSortedInstances(instanceCode = instanceCode)
        // The old selection is dropped because it may refer to instances no longer in the new
        // list.
        activity.selectedList = emptyList()

        with(activity.mViewBind) {
            rvList.setModels(activity.instanceList)
            if (activity.instanceList.isEmpty()) {
                page.showEmpty()
            } else {
                page.showContent()
            }
            page.finishRefresh()
        }
        // Runs last, so it sees the new list and the empty selection.
        activity.updateSelection()
    }
}
