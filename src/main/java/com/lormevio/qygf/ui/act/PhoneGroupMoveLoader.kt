/*
 * Fetches the default instance groups, shows them and copies them into the activity's list.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.utils.ext.fetchDefaultInstanceGroups

/**
 * 加载分组列表 → 覆盖到 adapter → 重置选中态。
 */
internal class PhoneGroupMoveLoader(
    private val activity: PhoneGroupMoveActivity
) {

    suspend fun load() {
        val groups = fetchDefaultInstanceGroups()
        with(activity.mViewBind) {
            page.addData(groups)
        }
        activity.groups.clear()
        activity.groups.addAll(groups)
        // Clearing the chosen group and disabling confirm forces a fresh pick after each load.
        activity.selectedGroup = null
        with(activity.mViewBind) {
            tvConfirm.isEnabled = false
        }
    }
}
