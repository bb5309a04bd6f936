/*
 * Dispatches one of four callbacks for the phone group manager screen, selected by action: 0 opens
 * the move screen for selected instances, 1 reloads the list on pull-to-refresh, 2 binds a group
 * row, and any other value opens the group dialog with a string. Each branch casts its argument to
 * the type that branch expects, so a mismatched action and argument throws ClassCastException.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent
import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.act.AdapterSetupLambda
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.databinding.ItemPhoneGroupManagerBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible

class PhoneGroupManagerAction2(
    val activity: PhoneGroupManagerActivity,
    val action: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (action) {
            0 -> {
                it as View
                val codes = activity.selectedInstances
                // With nothing selected the move screen is not opened; otherwise the codes are
                // passed as one comma-joined string, so A1 and B2 become A1,B2.
                if (codes.isEmpty()) {
                    return
                }
                activity.moveLauncher.launch(
                    Intent(
                        activity,
                        PhoneGroupMoveActivity::class.java,
                    ).apply {
                        putExtra("extra_instance_codes", codes.joinToString(",", transform = { it.instanceCode }))
                    }
                )
            }
            1 -> {
                it as PageRefreshLayout
                // The load runs in a network scope tied to the activity lifecycle, and failures go
                // to PhoneGroupManagerCallback with action 2.
                activity.scopeNetLife {
                    GroupManagerLoadCoroutine(activity)(this)
                }.catch(PhoneGroupManagerCallback(activity, 2))
            }
            2 -> {
                it as BindingAdapter.BindingViewHolder
                val itemBinding = it.getBindingOrNull<ItemPhoneGroupManagerBinding>()
                if (itemBinding != null) {
                    val model = it.getModel<PhoneGroupExpandInfo>()
                    PhoneGroupManagerActivity.bindGroupHeader(
                        model,
                        itemBinding
                    )
                    // Selection, edit and delete controls show only when isNameEmpty(); a group
                    // with groupId 0 never gets edit or delete.
                    itemBinding.cbSelect.setVisible(activity.isNameEmpty())
                    itemBinding.ivEdit.setVisible(activity.isNameEmpty() && model.groupId != 0)
                    itemBinding.ivDelete.setVisible(activity.isNameEmpty() && model.groupId != 0)
                    itemBinding.tvExpand.text = if (model.isCustomerExpand) "收起" else "展开"
                    // The expanded state drives the label, a 90 degree arrow rotation and the
                    // child list visibility together.
                    itemBinding.ivArrow.rotation = if (model.isCustomerExpand) 90f else 0f
                    itemBinding.rvChild.setVisible(model.isCustomerExpand)
                    itemBinding.rvChild.itemAnimator = null
                    // The child list is set up again on every bind, with this group's instanceList
                    // as its models.
                    itemBinding.rvChild.linear().setup(
                        AdapterSetupLambda(activity, itemBinding, 2, model)
                    ).models = model.instanceList

                    // Listeners are reassigned on every bind so that a recycled row acts on its
                    // current model.
                    itemBinding.cbSelect.setOnCheckedChangeListener(
                        GroupSelectListener(model, activity, itemBinding, 1)
                    )
                    itemBinding.tvExpand.setOnClick {
                        PhoneGroupManagerActivity.toggleExpand(model, itemBinding)
                    }
                    itemBinding.ivArrow.setOnClick {
                        PhoneGroupManagerActivity.toggleExpand(model, itemBinding)
                    }
                    itemBinding.clGroup.setOnClick {
                        // Tapping the row toggles the checkbox, which fires the listener above,
                        // except for groups where isAuth() is true.
                        if (!model.isAuth()) {
                            itemBinding.cbSelect.isChecked = !itemBinding.cbSelect.isChecked
                        }
                    }
                    itemBinding.ivEdit.setOnClick {
                        PhoneGroupManagerActionLambda(activity, itemBinding, model, 1)(it)
                    }
                    itemBinding.ivDelete.setOnClick {
                        ClickActionHandler(17, activity, model)(it)
                    }
                }
            }
            else -> {
                it as String
                activity.showGroupDialog(it)
            }
        }
    }
}
