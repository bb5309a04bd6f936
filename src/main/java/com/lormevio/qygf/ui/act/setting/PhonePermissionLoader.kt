/*
 * Fetches the customer's phone instances, restores each one's saved on/off state for a permission
 * type, and then shows them in the list or an empty state. On a first visit with default enabling,
 * every instance ID is saved as enabled. On later visits, for microphone or camera only, instances
 * in neither the enabled nor the disabled list get appended to the enabled list. The list is
 * stored on the activity, so its other code works on the same objects the list is bound to.
 */
package com.lormevio.qygf.ui.act.setting

import com.drake.brv.utils.models
import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhonePermissionDetailBinding
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import kotlinx.coroutines.CoroutineScope

/**
 * PhonePermissionDetailActivity 的权限数据加载逻辑
 */
suspend fun CoroutineScope.loadPhonePermissions(
    activity: PhonePermissionDetailActivity,
    binding: ActivityPhonePermissionDetailBinding,
    permissionType: String,
    isDefaultEnabled: Boolean,
    phonePermissionTypeList: List<String>
) {
    val instances = Post<MutableList<PhoneInstance>>("order/customer-instance-data").await()

    activity.permissionItems = instances

    // 数据为空时显示缺省状态
    if (activity.permissionItems.isEmpty()) {
        binding.state.showEmpty()
        return
    }

    val hasSetting = PhoneConfigHelper.hasSetting(permissionType)
    
    // 恢复已保存的开关状态
    for (item in activity.permissionItems) {
        // isSelected is read here, before the saves below, so IDs saved as enabled in this pass
        // are not reflected in it.
        item.isSelected = PhoneConfigHelper.isInstanceEnabled(permissionType, item.instanceCode)
    }

    if (!hasSetting && isDefaultEnabled) {
        // 初始化并全开启
        val allIds = activity.permissionItems.map { it.instanceCode }
        PhoneConfigHelper.setPermissionTypeList(allIds, permissionType)
    } else if (hasSetting && phonePermissionTypeList.isNotEmpty()) {
        // 识别新增权限，若无缓存开启记录则自动打开并合并数据
        // 仅当权限类型为麦克风和摄像头时才自动开启新增权限
        val disabledList = PhoneConfigHelper.getPhonePermissionDisabledList(permissionType)
        
        val newInstances = activity.permissionItems.filter { item ->
            !phonePermissionTypeList.contains(item.instanceCode) && 
            !disabledList.contains(item.instanceCode) &&
            (permissionType == "params_phone_permission_mic" || permissionType == "params_phone_permission_camera")
        }
        if (newInstances.isNotEmpty()) {
            // Example: enabled [A], disabled [B], fetched [A, B, C] saves [A, C].
            val updated = phonePermissionTypeList.toMutableList()
            updated.addAll(newInstances.map { it.instanceCode })
            PhoneConfigHelper.setPermissionTypeList(updated, permissionType)
        }
    }

    // 展示数据
    binding.state.showContent()
    binding.rvList.models = activity.permissionItems
}
