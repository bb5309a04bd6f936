/*
 * Handles the move-to-group screen's events in one class and picks the action by branch: 0 saves
 * the move to the currently selected group, 1 reloads the group list on refresh, 2 binds a group
 * row, and any other value saves a group from entered text. Saving runs in dialog scopes and
 * loading runs in a network lifecycle scope, each with its own error handler. Row binding reads
 * activity.selectedGroup to set the checkbox and attaches listeners that act on that row's model
 * and binding.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.databinding.ItemPhoneGroupManagerBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import java.lang.reflect.InvocationTargetException

internal class PhoneGroupMoveHandler(
    private val activity: PhoneGroupMoveActivity,
    private val branch: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (branch) {

            0 -> {
                val view = p1 as View
                val group = activity.selectedGroup
                // With no group selected the tap does nothing, and no request or dialog is
                // started.
                if (group != null) {
                    activity.scopeDialog {
                        saveGroup(activity, group)
                    }.catch(CaseDispatchLambda(27))
                }
            }

            1 -> {
                val layout = p1 as PageRefreshLayout
                // Loading runs without a dialog, and any failure is passed to MoveGroupSetup built
                // with branch 1.
                activity.scopeNetLife {
                    PhoneGroupMoveLoader(activity).load()
                }.catch(MoveGroupSetup(activity, 1))
            }

            2 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                // Bind the item view through the generated binding's static bind(View) on first use
                val viewBinding = if (holder.viewBinding == null) {
                    try {
                        // The binding is looked up once and cached on the holder; an
                        // InvocationTargetException leaves it null, and this row is not bound.
                        val method = ItemPhoneGroupManagerBinding::class.java.getMethod(
                            "bind",
                            View::class.java,
                        )
                        val result = method.invoke(null, holder.itemView) as? ItemPhoneGroupManagerBinding
                        holder.viewBinding = result
                        result
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    val localViewBinding = holder.viewBinding
                    var result: ItemPhoneGroupManagerBinding? = null
                    // A cached binding of another type leaves result null, which also skips the
                    // row.
                    if (localViewBinding is ItemPhoneGroupManagerBinding) {
                        result = localViewBinding
                    }
                    val viewHolder = result
                    viewHolder
                }

                if (viewBinding != null) {
                    val model = holder.getModel<PhoneGroupExpandInfo>()
                    // The count is always written as zero over the list size, so a group "Work"
                    // with 3 instances shows "Work (0/3)".
                    viewBinding.tvName.text = model.name + (" (0/" + model.instanceList.size + ")")
                    val checkBox = viewBinding.cbSelect
                    val selectedGroup = activity.selectedGroup
                    // Checked only when a selected group exists and shares this row's groupId;
                    // with nothing selected, every row is unchecked.
                    checkBox.isChecked =
                        selectedGroup != null && selectedGroup.groupId == model.groupId
                    viewBinding.tvExpand.hide()
                    viewBinding.ivArrow.hide()
                    viewBinding.rvChild.hide()
                    // Group ID 0 gets no edit or delete icon, and every other ID shows both.
                    viewBinding.ivEdit.setVisible(model.groupId != 0)
                    viewBinding.ivDelete.setVisible(model.groupId != 0)
                    val checkBox2 = viewBinding.cbSelect
                    val groupSelectListener = GroupSelectListener(model, viewBinding, activity)
                    checkBox2.setOnCheckedChangeListener(groupSelectListener)
                    val clGroup = viewBinding.clGroup
                    // The same handler class serves the row click (2) and the edit icon (0) and
                    // differs only in the branch value.
                    val groupActionHandler = GroupItemActionHandler(
                        activity,
                        model,
                        viewBinding,
                        2,
                    )
                    clGroup.setOnClick(groupActionHandler)
                    val ivEdit = viewBinding.ivEdit
                    val editActionHandler = GroupItemActionHandler(
                        activity,
                        model,
                        viewBinding,
                        0,
                    )
                    ivEdit.setOnClick(editActionHandler)
                    val ivDelete = viewBinding.ivDelete
                    val deleteHandler = PhoneGroupDeleteHandler(activity, model)
                    ivDelete.setOnClick(deleteHandler)
                }
            }

            else -> {
                val text = p1 as String
                // Saves a group from the typed text with a null first argument and an empty fourth
                // one, and sends errors to CaseDispatchLambda(25).
                activity.scopeDialog {
                    GroupSaveCoroutine(
                        null,
                        activity,
                        text,
                        "",
                    )
                }.catch(CaseDispatchLambda(25))
            }
        }
    }
}
