/*
 * Deletes a user group after confirmation; the delete call runs in a scope that shows a dialog
 * while it works.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.DialogUtils

// kind 0 asks for confirmation, any other kind performs the deletion.
class GroupDeleteAction(
    private val activity: PhoneGroupDetailActivity,
    private val groupCode: String,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            // The positive button receives a new kind-1 instance for the same group, so deletion
            // only happens after the user confirms.
            0 -> DialogUtils.showConfirmDialog(
                context = this.activity,
                iconRes = R.drawable.ic_action_tip,
                title = "温馨提示",
                content = "是否将整个分组删除，删除后数据不可恢复",
                negative = "取消",
                positive = "删除",
                positiveCallback = GroupDeleteAction(this.activity, this.groupCode, 1)
            )

            else -> this.activity.scopeDialog { deleteUserGroup(activity, groupCode) }
                .catch(CaseDispatchLambda(22))
        }

    }
}
