/*
 * Handles one group row of the group manager screen, with the mode chosen per instance. The modes
 * are: handling a group click, opening the rename dialog, checking an entered name, and binding
 * each child phone row. Renaming chains two instances: mode 1 opens the dialog and gives it a mode
 * 2 instance built from the same group and binding, and that instance receives the typed text. The
 * activity's isNameEmpty result decides both what a group click does and whether child rows accept
 * clicks.
 */
package com.lormevio.qygf.ui.act

import android.support.v4.media.session.f_2
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ItemPhoneGroupManagerBinding
import com.lormevio.qygf.databinding.ItemPhoneSelectChildBinding
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.ext.formatDuration
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick

/**
 * Callbacks of a group item in [PhoneGroupManagerActivity].
 * mode 0: group click, 1: edit name click, 2: new name entered, otherwise: child item bind.
 */
class PhoneGroupManagerActionLambda(
    val activity: PhoneGroupManagerActivity,
    val binding: ItemPhoneGroupManagerBinding,
    val groupInfo: PhoneGroupExpandInfo,
    val mode: Int
) : (Any?) -> Unit {

    /**
     * Putting groupInfo first selects mode 2. This overload differs from the mode 1 one only in
     * parameter order, so swapping the first two arguments changes the mode.
     */
    constructor(
        groupInfo: PhoneGroupExpandInfo,
        activity: PhoneGroupManagerActivity,
        binding: ItemPhoneGroupManagerBinding
    ) : this(activity, binding, groupInfo, 2)

    /**
     * Putting the activity first, then groupInfo, selects mode 1.
     */
    constructor(
        activity: PhoneGroupManagerActivity,
        groupInfo: PhoneGroupExpandInfo,
        binding: ItemPhoneGroupManagerBinding
    ) : this(activity, binding, groupInfo, 1)

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                if (activity.isNameEmpty()) {
                    PhoneGroupManagerActivity.toggleExpand(groupInfo, binding)
                } else {
                    // When isNameEmpty is false, the click opens the group dialog with the
                    // activity's instanceIds instead of expanding the row.
                    activity.showGroupDialog(groupInfo.name, groupInfo.groupId.toString(), activity.instanceIds)
                }
            }
            1 -> {
                DialogUtils.showModifyGroupDialog(
                    activity,
                    "编辑分组",
                    groupInfo.name,
                    "请输入分组名称",
                    "保存",
                    "",
                    PhoneGroupManagerActionLambda(groupInfo, activity, binding)
                )
            }
            2 -> {
                val newName = arg as String
                // An unchanged name does nothing, so no dialog opens.
                if (newName != groupInfo.name) {
                    activity.showGroupDialog(
                        newName,
                        groupInfo.groupId.toString(),
                        callback = GroupNameUpdater(groupInfo, newName, activity, binding)
                    )
                }
            }
            else -> {
                val holder = arg as BindingAdapter.BindingViewHolder
                // A row bound with a different layout gives null and is left untouched.
                val childBinding = holder.getBindingOrNull<ItemPhoneSelectChildBinding>()
                if (childBinding != null) {
                    val model = holder.getModel<PhoneInstance>()
                    childBinding.tvName.setText(model.userInstanceName)
                    childBinding.tvId.setText("ID:" + model.id)
                    childBinding.tvMsg.setText("剩余：" + model.surplusTime.formatDuration())
                    childBinding.tvStatus.hide()
                    f_2.S(childBinding.ivIcon, model)
                    childBinding.clChildRoot.setSelected(model.isSelected)
                    // Child rows accept clicks only while isNameEmpty is true, the same condition
                    // under which mode 0 expands the group.
                    childBinding.clChildRoot.setEnabled(activity.isNameEmpty())
                    // Each bind sets a new handler for the current model, so a recycled view never
                    // keeps the previous model's handler.
                    childBinding.clChildRoot.setOnClick(PhoneSelectClickHandler(model, childBinding, activity, binding, groupInfo))
                }
            }
        }
    }
}
