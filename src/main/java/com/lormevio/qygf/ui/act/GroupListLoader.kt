/*
 * Loads the user's groups, shows an empty state or the list, expands every group and preselects
 * the instance whose code came in the intent before binding the list and refreshing the check
 * state.
 */
package com.lormevio.qygf.ui.act

import com.bumptech.glide.c_2
import com.drake.brv.utils.setModels
import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import kotlinx.coroutines.CoroutineScope

class GroupListLoader(private val activity: PhoneCacheClearActivity) {
    suspend fun CoroutineScope.load() {
        val response = Post<MutableList<PhoneGroupExpandInfo>>("user/user-group-list").await()

        activity.groupList = response
        if (activity.groupList.isEmpty()) {
            activity.mViewBind.state.showEmpty()
            return
        }
        activity.mViewBind.state.showContent()
        val stringArrayListExtra =
            c_2.H(activity.intent.getStringExtra("renewPhoneCode"))

        // Expand every group and preselect the instance passed in the intent, if any
        activity.groupList.forEach {
            it.isCustomerExpand = true
            if (stringArrayListExtra.isNotEmpty()) {
                val instance = it.instanceList.firstOrNull { item ->
                    item.instanceCode == stringArrayListExtra
                }
                if (instance != null) {
                    instance.isSelected = true
                    // A group whose only instance is selected, for example a group with exactly
                    // one instance that matches, is marked selected as a whole too.
                    if (it.instanceList.size == 1) {
                        it.isSelected = true
                    }

                    // updateCheckState runs after each match and once more at the end, so it runs
                    // even when nothing is preselected.
                    activity.selectedItems.add(instance)
                    activity.updateCheckState()
                }
            }
        }
        activity.mViewBind.rvGroups.setModels(activity.groupList)
        activity.updateCheckState()
    }
}
