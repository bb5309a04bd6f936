/*
 * Checkbox listener shared by three group-row screens, picked by kind: 0 for
 * PhoneCacheClearActivity, 1 for PhoneGroupManagerActivity, anything else for
 * PhoneGroupMoveActivity. Kinds 0 and 1 copy the group checkbox state onto the group's instances
 * and redraw the child list. The last kind hands the group to the move screen's selectGroup. Each
 * branch casts activity and target to its own screen's types, so kind must match the objects
 * passed in.
 */
package com.lormevio.qygf.ui.act

import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import com.drake.brv.utils.bindingAdapter
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.databinding.ItemPhoneCacheClearGroupBinding
import com.lormevio.qygf.databinding.ItemPhoneGroupManagerBinding

class GroupSelectListener(
    @JvmField val info: PhoneGroupExpandInfo,
    @JvmField val activity: BasicTitleVBActivity<*>,
    @JvmField val target: ViewBinding,
    @JvmField val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Fixes kind to 2 for the move screen, which routes to the else branch.
     */
    constructor(
        info: PhoneGroupExpandInfo,
        target: ItemPhoneGroupManagerBinding,
        activity: PhoneGroupMoveActivity
    ) : this(info, activity, target, 2)

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val info   = this.info
        val act0   = this.activity
        val vb0    = this.target
        when (this.kind) {
            0 -> {
                val who = act0 as PhoneCacheClearActivity
                val selectedSet = who.selectedItems
                val vb  = vb0 as ItemPhoneCacheClearGroupBinding
                PhoneCacheClearActivity.defaultCode
                // isPressed limits the cascade to user presses, so checked changes made from code,
                // such as during binding, leave the children alone. An empty group is ignored.
                if (buttonView.isPressed && info.instanceList.isNotEmpty()) {
                    for (phone in info.instanceList) {
                        if (!phone.isDisableForClear()) {
                            phone.isSelected = isChecked
                        }
                    }
                    if (isChecked) {
                        val source = info.instanceList
                        // Instances disabled for clearing keep their flag and stay out of
                        // selectedItems. For example, a group of 3 with 1 disabled adds 2.
                        val items = source.filter { !it.isDisableForClear() }
                        selectedSet.addAll(items)
                    } else {
                        // Unchecking removes every instance of the group from selectedItems,
                        // disabled ones included.
                        selectedSet.removeAll(info.instanceList)
                    }
                    who.updateCheckState()
                    vb.rvChild.bindingAdapter.notifyDataSetChanged()
                }
            }
            1 -> {
                val who = act0 as PhoneGroupManagerActivity
                val vb  = vb0 as ItemPhoneGroupManagerBinding
                PhoneGroupManagerActivity.defaultValue
                if (buttonView.isPressed && info.instanceList.isNotEmpty()) {
                    // Unlike kind 0, there is no disabled check and no selection set is edited
                    // here. The activity's refreshSelection and the header rebind follow.
                    for (phone in info.instanceList) {
                        phone.isSelected = isChecked
                    }
                    who.refreshSelection()
                    PhoneGroupManagerActivity.bindGroupHeader(info, vb)
                    vb.rvChild.bindingAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                val who = act0 as PhoneGroupMoveActivity
                val vb  = vb0 as ItemPhoneGroupManagerBinding
                PhoneGroupMoveActivity.defaultValue
                // No emptiness check here, so selectGroup runs for any pressed group, even one
                // without instances.
                if (buttonView.isPressed) {
                    who.selectGroup(info, vb)
                }
            }
        }
    }
}
