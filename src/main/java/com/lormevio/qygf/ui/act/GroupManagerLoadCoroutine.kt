/*
 * Runs as a coroutine body for PhoneGroupManagerActivity. It first normalises and unselects every
 * instance in the fetched groups, then hands the same list to the page and to the activity's
 * groups. Selection state is rebuilt last.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.utils.ext.normalizeInstanceNames
import com.lormevio.qygf.utils.ext.fetchDefaultInstanceGroups
import kotlinx.coroutines.CoroutineScope

class GroupManagerLoadCoroutine(private val activity: PhoneGroupManagerActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * 拉取分组列表并清除所有设备的选中状态。
     * @return `Unit`：刷新 `groups`、`selectedInstances` 并调用 `refreshSelection`。
     */
    override suspend operator fun invoke(p1: CoroutineScope) {
        val list = fetchDefaultInstanceGroups()
        for (group in list) {
            (group.instanceList as MutableList<PhoneInstance>).normalizeInstanceNames()
            for (instance in group.instanceList) {
                instance.isSelected = false
            }
        }
        // The page gets the list before groups is replaced. refreshSelection runs after
        // selectedInstances is cleared, so it sees an empty selection and all flags false.
        activity.mViewBind.page.addData(list)
        activity.groups.clear()
        activity.groups.addAll(list)
        activity.selectedInstances.clear()
        activity.refreshSelection()
    }
}
