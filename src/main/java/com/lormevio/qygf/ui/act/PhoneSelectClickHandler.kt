/*
 * Handles a click on one cloud-phone child row for three screens, selected by a mode number fixed
 * by the constructor used. Each mode flips the row's selected state, stores it on the
 * PhoneInstance, updates the owning activity's shared selection, and refreshes the group checkbox,
 * header or list. The private fields hold different objects in each mode, so invoke casts them
 * back according to mode. It is used as a click listener, so the argument is expected to be the
 * clicked View.
 */
package com.lormevio.qygf.ui.act

import android.util.Log
import android.view.View
import androidx.viewbinding.ViewBinding
import com.drake.brv.utils.bindingAdapter
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneMultiSelectBinding
import com.lormevio.qygf.databinding.ItemPhoneCacheClearGroupBinding
import com.lormevio.qygf.databinding.ItemPhoneGroupManagerBinding
import com.lormevio.qygf.databinding.ItemPhoneMultiSelectChildBinding
import com.lormevio.qygf.databinding.ItemPhoneSelectChildBinding

//云手机分组列表中子项的点击处理
internal class PhoneSelectClickHandler private constructor(
    private val mode: Int,
    private val instance: PhoneInstance,
    private val host: Any,
    private val owner: Any,
    private val binding: ViewBinding,
    private val group: PhoneGroupExpandInfo
) : (Any?) -> Unit {
    /**
     * Mode 1, the group manager screen: host holds the child row binding, owner the activity and
     * binding the group header binding.
     */
    constructor(
        instance: PhoneInstance,
        binding: ItemPhoneSelectChildBinding,
        activity: PhoneGroupManagerActivity,
        groupBinding: ItemPhoneGroupManagerBinding,
        group: PhoneGroupExpandInfo
    ) : this(1, instance, binding, activity, groupBinding, group)

    /**
     * Mode 0, the cache-clear screen: the same slots as mode 1, but owner is the cache-clear
     * activity and binding the cache-clear group header.
     */
    constructor
        (
        binding: ItemPhoneSelectChildBinding,
        instance: PhoneInstance,
        owner: PhoneCacheClearActivity,
        group: PhoneGroupExpandInfo,
        groupBinding: ItemPhoneCacheClearGroupBinding
    ) : this(0, instance, binding, owner, groupBinding, group)

    /**
     * Mode 2, the multi-select screen, fills the slots in a different order: host is the activity,
     * owner the child binding and binding the whole activity binding.
     */
    constructor(
        activity: PhoneMultiSelectActivity,
        childBinding: ItemPhoneMultiSelectChildBinding,
        instance: PhoneInstance,
        group: PhoneGroupExpandInfo,
        binding: ActivityPhoneMultiSelectBinding
    ) : this(2, instance, activity, childBinding, binding, group)

    override fun invoke(it: Any?) {
        when {
            mode == 1 -> {
                val phoneInstance = instance
                val activity = owner as PhoneGroupManagerActivity

                val binding = host as ItemPhoneSelectChildBinding
                val groupBinding = this.binding as ItemPhoneGroupManagerBinding
                it as View
                //切换游戏云手机是否选中
                phoneInstance.isSelected = !phoneInstance.isSelected
                binding.clChildRoot.isSelected = phoneInstance.isSelected
                activity.refreshSelection()
                // The header is rebound from the group's data, so it must run after the instance's
                // flag has changed.
                PhoneGroupManagerActivity.bindGroupHeader(group, groupBinding)
            }

            mode == 0 -> {
                val phoneInstance = instance
                val activity = owner as PhoneCacheClearActivity

                val selectedPhoneList = activity.selectedItems
                val binding = host as ItemPhoneSelectChildBinding
                val groupBinding = this.binding as ItemPhoneCacheClearGroupBinding
                it as View
                binding.clChildRoot.isSelected = !binding.root.isSelected
                phoneInstance.isSelected = binding.clChildRoot.isSelected
                if (phoneInstance.isSelected) {
                    selectedPhoneList.add(phoneInstance)
                } else {
                    selectedPhoneList.remove(phoneInstance)
                }
                val groupPhoneList = group.itemSublist
                // The group checkbox is checked only when every child is selected or disabled for
                // clearing; for example, with three phones, one disabled and two selected, it is
                // checked, and deselecting one unchecks it. An empty group also counts as checked.
                groupBinding.cbSelect.isChecked = groupPhoneList.all { phone ->
                    phone?.isDisableForClear() == true || phone?.isSelected == true
                }
                activity.updateCheckState()
            }

            else -> {
                val phoneInstance = instance
                val activity = host as PhoneMultiSelectActivity

                val binding = owner as ItemPhoneMultiSelectChildBinding
                val vbase = this.binding as ActivityPhoneMultiSelectBinding
                it as View
                // When selectMode is 1, each click toggles this instance in the shared list
                // independently; any other value keeps at most one instance selected.
                val isSingleMode = activity.selectMode == 1
                val selectedPhoneList = activity.selectedInstances
                when {
                    isSingleMode -> {
                        binding.clChildRoot.isSelected = !binding.root.isSelected
                        phoneInstance.isSelected = binding.clChildRoot.isSelected
                        if (phoneInstance.isSelected) {
                            selectedPhoneList.add(phoneInstance)
                        } else {
                            selectedPhoneList.remove(phoneInstance)
                        }
                        activity.updateSelectAll()
                    }

                    else -> {
                        // The previous selection is cleared first; its index stays -1 when the
                        // list was empty or the instance is not in this group, and is only logged.
                        var preSelectedIndex = -1
                        if (selectedPhoneList.isNotEmpty()) {
                            val preInstance = selectedPhoneList.first()
                            preInstance.isSelected = false
                            preSelectedIndex = group.instanceList.indexOf(preInstance)
                        }
                        selectedPhoneList.clear()
                        Log.e(
                            "PhoneMultiSelectActivity",
                            "preSelectedIndex = ${preSelectedIndex}  selectedPhoneList = $selectedPhoneList"
                        )
                        // Clicking the row that is already selected leaves the list empty, because
                        // its root view still shows selected, so the click deselects it.
                        phoneInstance.isSelected = !binding.root.isSelected
                        if (phoneInstance.isSelected) {
                            selectedPhoneList.add(phoneInstance)
                        }
                        activity.updateSelectAll()
                        val rvGroups = vbase.rvGroups
                        // A full refresh redraws the previously selected row, which may sit in
                        // another group or row than the one clicked.
                        rvGroups.bindingAdapter.notifyDataSetChanged()
                    }

                }
            }
        }
    }
}
