/*
 * Handles one group row on the group-move screen, with steps chosen by the action code: 0 opens a
 * rename dialog whose callback is a new handler with action 1, 1 saves the confirmed name, and any
 * other value selects the group.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.databinding.ItemPhoneGroupManagerBinding
import com.lormevio.qygf.utils.DialogUtils

class GroupItemActionHandler : (Any) -> Unit {
    val action: Int
    val groupInfo: PhoneGroupExpandInfo
    val activity: PhoneGroupMoveActivity
    val binding: ItemPhoneGroupManagerBinding

    /**
     * This constructor builds the rename dialog's callback, so action is always 1.
     */
    constructor(
        groupInfo: PhoneGroupExpandInfo,
        binding: ItemPhoneGroupManagerBinding,
        activity: PhoneGroupMoveActivity
    ) {
        action = 1
        this.groupInfo = groupInfo
        this.activity = activity
        this.binding = binding
    }

    /**
     * General form, where the caller supplies the action code.
     */
    constructor(
        activity: PhoneGroupMoveActivity,
        groupInfo: PhoneGroupExpandInfo,
        binding: ItemPhoneGroupManagerBinding,
        action: Int
    ) {
        this.action = action
        this.activity = activity
        this.groupInfo = groupInfo
        this.binding = binding
    }

    override fun invoke(value: Any) {
        when (action) {
            // Edit click: ask for a new group name
            0 -> DialogUtils.showModifyGroupDialog(
                activity,
                "编辑分组",
                groupInfo.name,
                "请输入分组名称",
                "保存",
                "",
                GroupItemActionHandler(groupInfo, binding, activity)
            )
            // Entered name confirmed
            1 -> {
                val newName = value as String
                // An unchanged name sends no request.
                if (newName == groupInfo.name) return
                val groupId = groupInfo.groupId.toString()
                val onRenamed = GroupNameUpdater(groupInfo, newName, binding)
                // The save runs under a dialog scope, with GroupNameUpdater given the new name and
                // the row binding; errors go to CaseDispatchLambda with code 25.
                activity.scopeDialog { GroupSaveCoroutine(onRenamed, activity, newName, groupId) }
                    .catch(CaseDispatchLambda(25))
            }
            else -> activity.selectGroup(groupInfo, binding)
        }
    }
}
