/*
 * Handles deleting a group from the group-move screen in two steps: action 0 asks for confirmation
 * with UiActionDispatcher code 3 as the positive callback, and action 1 fills the request's query
 * with the group and the instance codes.
 */
package com.lormevio.qygf.ui.act

import com.bumptech.glide.c_2
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.utils.DialogUtils

class PhoneGroupDeleteHandler : (Any) -> Unit {
    val action: Int
    val groupInfo: PhoneGroupExpandInfo
    val activity: PhoneGroupMoveActivity

    /**
     * Passing the group first selects action 1, the request-filling step.
     */
    constructor(groupInfo: PhoneGroupExpandInfo, activity: PhoneGroupMoveActivity) {
        action = 1
        this.groupInfo = groupInfo
        this.activity = activity
    }

    /**
     * Passing the activity first selects action 0, the confirmation step.
     */
    constructor(activity: PhoneGroupMoveActivity, groupInfo: PhoneGroupExpandInfo) {
        action = 0
        this.activity = activity
        this.groupInfo = groupInfo
    }

    override fun invoke(value: Any) {
        when (action) {
            // Delete click: ask for confirmation
            0 -> DialogUtils.showConfirmDialog(
                activity,
                0,
                title = "确定删除分组",
                content = "删除分组后，分组内的设备不会被删除，会被统一归入“未分组”中。",
                positiveCallback = UiActionDispatcher(3, activity, groupInfo)
            )
            // Request parameters: the group and the selected instances
            else -> {
                // The value must be a BodyRequest, or the cast throws.
                val request: BaseRequest = value as BodyRequest
                request.addQuery("name", groupInfo.name)
                request.addQuery("group_id", groupInfo.groupId)
                val intent = activity.intent
                // The instance codes extra goes through c_2.H before it becomes instance_id.
                request.addQuery("instance_id", c_2.H(intent.getStringExtra("extra_instance_codes")))
            }
        }
    }
}
