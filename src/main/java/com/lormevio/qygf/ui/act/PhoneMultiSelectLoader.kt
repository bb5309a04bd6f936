/*
 * Loads the default instance groups into the multi-select activity. It shows the empty state when
 * no groups come back; otherwise it expands every group, normalizes its instance names and binds
 * the groups to the list.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.utils.setModels
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.utils.ext.fetchDefaultInstanceGroups
import com.lormevio.qygf.utils.ext.normalizeInstanceNames

class PhoneMultiSelectLoader(private val activity: PhoneMultiSelectActivity) {

    suspend operator fun invoke() {
        // groups is assigned before the empty check, so an empty result still replaces any earlier
        // groups.
        activity.groups = fetchDefaultInstanceGroups()
        if (activity.groups.isEmpty()) {
            activity.mViewBind.state.showEmpty()
            return
        }
        activity.mViewBind.state.showContent()
        activity.groups.forEach { group ->
            group.isCustomerExpand = true
            (group.instanceList as MutableList<PhoneInstance>).normalizeInstanceNames()
        }
        activity.mViewBind.rvGroups.setModels(activity.groups)
    }
}
