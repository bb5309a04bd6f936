/*
 * Reloads the menu's phone list for the current group and shows it, then copies the group state
 * into the hosting activity. When refreshGroups is true it fetches the groups again first. If the
 * saved group id is no longer among them, it falls back to the first group's id and stores that
 * choice.
 */
package com.lormevio.qygf.ui.fragment

import com.drake.brv.utils.setModels
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity
import com.lormevio.qygf.databinding.DialogPhonePlayMenuBinding
import com.lormevio.qygf.utils.ext.getSortedInstances
import com.lormevio.qygf.utils.ext.normalizeInstanceNames
import com.lormevio.qygf.utils.helper.PhoneConfigHelper

suspend fun PhonePlayMenuDialogFragment.refreshMenu(refreshGroups: Boolean) {
    if (refreshGroups) {
        // 重新拉取分组列表
        groupMenuList = buildGroupMenuList()
        if (groupMenuList.none { it.id == currentGroupId }) {
            // With no groups at all, the id becomes empty and is stored as such.
            currentGroupId = groupMenuList.firstOrNull()?.id.orEmpty()
            PhoneConfigHelper.setLocalGroupId(currentGroupId)
        }
    }

    val groupId = currentGroupId
    val instances = getSortedInstances(groupId)
    // Names are normalized before the list is shown or shared, so the menu and the activity see
    // the same names.
    instances.normalizeInstanceNames()
    phoneList = instances

    // Throws ClassCastException if the fragment's binding is of any other type.
    val binding = mViewBind as DialogPhonePlayMenuBinding

    // 更新列表
    binding.rvPhoneList.setModels(phoneList)
    updateGroupTitle(binding)
    binding.state.showContent()

    // Runs after setModels, so the row it scrolls to is already in the adapter.
    binding.scrollToCurrentPhone()

    // 同步数据到 Activity
    val currentActivity = requireActivity() as BasicPhonePlayActivity<*>
    currentActivity.currentGroupId = groupId
    currentActivity.groupMenuList = groupMenuList
    currentActivity.instanceList = instances

    if (currentActivity.isGroupControlMode()) {
        // 集控模式下，始终更新分组实例列表
        currentActivity.updateGroupInstances(instances)
    } else {
        // 单机模式下，只有菜单当前分组包含 Activity 正在播放的实例时才更新缓存
        val activityInstanceCode = currentActivity.currentInstance?.instanceCode
        // In single mode the shared cache changes only when the playing instance is in this group,
        // so browsing another group leaves it alone.
        if (instances.any { it.instanceCode == activityInstanceCode }) {
            BasicPhonePlayActivity.sameGroupInstances = instances
        }
    }
}
