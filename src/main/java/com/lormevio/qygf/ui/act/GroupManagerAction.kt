/*
 * Acts as a no-argument callback for a phone group, and its mode decides what it opens. Mode 0
 * opens a full-width bottom menu with modify, delete and cancel entries. The modify entry runs a
 * second instance of this class with mode 1, which comes back into invoke through the else branch.
 * The delete entry runs GroupDeleteAction with the same group id. Any mode other than 0 opens the
 * rename dialog directly.
 */
package com.lormevio.qygf.ui.act

import android.view.LayoutInflater
import android.view.WindowManager
import com.bumptech.glide.manager.s_2
import com.lormevio.qygf.databinding.DialogGroupManagerBinding
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.DialogDismissListener
import com.lormevio.qygf.utils.DialogUtils

class GroupManagerAction(
    private val activity: PhoneGroupDetailActivity,
    private val currentName: String,
    private val groupId: String,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val defaultValue = PhoneGroupDetailActivity.defaultValue
                // Because this instance uses mode 1, it reaches the else branch below and keeps
                // the same name and group id.
                val renameAction = GroupManagerAction(activity, currentName, groupId, 1)
                val deleteAction = GroupDeleteAction(activity, groupId, 0)
                val binding = DialogGroupManagerBinding.inflate(LayoutInflater.from(activity))
                val builder = s_2(activity)
                builder.c = binding
                builder.d(AlignPosition.BOTTOM)
                builder.a = true
                val dialog = builder.b()
                val window = dialog.window
                // The width and dimming are applied only when the dialog already has a window;
                // otherwise it keeps its default size.
                if (window != null) {
                    val attrs = window.attributes
                    attrs.width = WindowManager.LayoutParams.MATCH_PARENT
                    window.attributes = attrs
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                binding.tvModify.setOnClickListener(DispatchClickListener(18, renameAction, dialog))
                binding.tvDelete.setOnClickListener(DispatchClickListener(19, deleteAction, dialog))
                // Cancel only dismisses the dialog and triggers no group action.
                binding.tvCancel.setOnClickListener(DialogDismissListener(dialog, 9))
                dialog.show()
            }

            else -> {
                val defaultValue = PhoneGroupDetailActivity.defaultValue
                // This branch is also where the modify entry from the menu leads. The handler
                // carries the group id into the dialog.
                val handler = PhoneGroupDetailHandler(activity, groupId, 0)
                DialogUtils.showModifyGroupDialog(
                    activity,
                    "修改分组名称",
                    currentName,
                    "请输入分组名称",
                    "保存",
                    "",
                    handler
                )
            }
        }
    }
}
