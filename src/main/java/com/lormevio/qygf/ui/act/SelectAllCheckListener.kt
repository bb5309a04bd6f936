/*
 * Handles a select-all checkbox for six screens, and type decides which activity and binding the
 * constructor arguments are cast to. Every branch acts only while the button is pressed, so check
 * changes made from code do nothing here. Types 0 and 2 walk grouped instances, set their flags,
 * rebuild the activity's selected list and refresh the group list. Type 1 selects controllable
 * phones up to a cap. Types 3 to 5 pass the new state to the multi-select fragment on the current
 * page.
 */
package com.lormevio.qygf.ui.act

import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import com.drake.brv.utils.bindingAdapter
import com.lormevio.qygf.databinding.ActivityOperationBinding
import com.lormevio.qygf.databinding.ActivityPhoneCacheClearBinding
import com.lormevio.qygf.databinding.ActivityPhoneGroupControlBinding
import com.lormevio.qygf.databinding.ActivityPhoneMultiSelectBinding
import com.lormevio.qygf.databinding.ActivityPhoneRenewBinding
import com.lormevio.qygf.databinding.ActivityRenewPhoneMultiSelectBinding
import com.lormevio.qygf.ui.act.pay.PhoneRenewActivity
import com.lormevio.qygf.ui.fragment.PhoneMultiSelectFragment
import com.lormevio.qygf.utils.AppUtils

class SelectAllCheckListener(val target: Any, val binding: ViewBinding, val type: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val activity = target as PhoneCacheClearActivity
                val binding = this.binding as ActivityPhoneCacheClearBinding
                if (buttonView.isPressed) {
                    val groupList = activity.groupList
                    val selectedList = activity.selectedItems
                    // With no groups nothing changes, not even the confirm button.
                    if (groupList.isNotEmpty()) {
                        for (info in groupList) {
                            info.isSelected = isChecked
                            for (instance in info.instanceList) {
                                // Instances disabled for clearing keep their flag and are never
                                // added to the selected list.
                                if (!instance.isDisableForClear()) {
                                    instance.isSelected = isChecked
                                }
                            }
                            if (isChecked) {
                                selectedList.addAll(info.instanceList.filter { !it.isDisableForClear() })
                            }
                        }
                        // Unchecking empties the whole selected list at once instead of removing
                        // instances one by one.
                        if (!isChecked) {
                            selectedList.clear()
                        }
                        // Confirm is enabled only if at least one clearable instance was added.
                        binding.tvConfirm.isEnabled = selectedList.isNotEmpty()
                        // This runs after the flags change, so it sees the new selection.
                        activity.updateCheckState()
                        binding.rvGroups.bindingAdapter.notifyDataSetChanged()
                    }
                }
            }

            1 -> {
                val activity = target as PhoneGroupControlActivity
                val binding = this.binding as ActivityPhoneGroupControlBinding
                // Select-all only acts in CONTROLLED mode; in any other mode pressing it changes
                // nothing here.
                if (buttonView.isPressed && activity.mode == PhoneGroupControlActivity.ControlMode.CONTROLLED) {
                    // The filter keeps the order of selectedPhones, and that order decides which
                    // devices fall inside the cap.
                    val selectable = activity.selectedPhones.filter { activity.isPhoneControllable(it) }
                    // Only the first 199 selectable devices in list order can be selected
                    val selectedCodes = if (isChecked) {
                        // For example, with 250 controllable phones, the first 199 codes go into
                        // the set and the other 51 phones end up unselected.
                        selectable.take(199).map { it.instanceCode }.toSet()
                    } else {
                        emptySet()
                    }
                    // Phones that are not controllable keep their flag. Matching is by
                    // instanceCode, so phones that share a code get the same result.
                    for (instance in activity.selectedPhones) {
                        if (activity.isPhoneControllable(instance)) {
                            instance.isSelected = selectedCodes.contains(instance.instanceCode)
                        }
                    }
                    // The toast shows only when checking leaves some controllable phones out, as
                    // in 250 > 199.
                    if (isChecked && selectable.size > selectedCodes.size) {
                        AppUtils.showToast("\u7fa4\u63a7\u8bbe\u5907\u603b\u6570\u6700\u591a200\u53f0\uff0c\u5df2\u6309\u5217\u8868\u987a\u5e8f\u9009\u62e9\u524d199\u53f0\u88ab\u63a7\u8bbe\u5907")
                    }
                    binding.rvList.bindingAdapter.notifyDataSetChanged()
                    // This runs after the flags are set, so the next-step state reflects the new
                    // selection.
                    activity.updateNextState()
                }
            }

            2 -> {
                val activity = target as PhoneMultiSelectActivity
                val binding = this.binding as ActivityPhoneMultiSelectBinding
                if (buttonView.isPressed) {
                    val groupList = activity.groups
                    val selectedList = activity.selectedInstances
                    for (info in groupList) {
                        // The group flag follows the checkbox even when every instance in the
                        // group is skipped.
                        info.isSelected = isChecked
                        for (instance in info.instanceList) {
                            // Auth-disabled instances keep their flag and are never added to the
                            // selected list.
                            if (instance.isStatusAuthDisable()) {
                                continue
                            }
                            instance.isSelected = isChecked
                            if (isChecked) {
                                selectedList.add(instance)
                            }
                        }
                    }
                    if (!isChecked) {
                        selectedList.clear()
                    }
                    // There is no empty-group check here, so the confirm button is always
                    // recomputed.
                    binding.tvConfirm.isEnabled = selectedList.isNotEmpty()
                    binding.rvGroups.bindingAdapter.notifyDataSetChanged()
                }
            }

            3 -> {
                val fragments = (target as PhoneOperationActivity).pageFragments
                val binding = this.binding as ActivityOperationBinding
                // Checking for an empty fragment list first keeps the currentItem lookup in range.
                if (buttonView.isPressed && fragments.isNotEmpty()) {
                    val fragment = fragments[binding.viewPager.currentItem]
                    // Pages that are not a PhoneMultiSelectFragment ignore select-all.
                    if (fragment is PhoneMultiSelectFragment) {
                        fragment.receiveAllPhoneCheckStatus(isChecked)
                    }
                }
            }

            4 -> {
                val activity = target as PhoneRenewMultiSelectActivity
                val binding = this.binding as ActivityRenewPhoneMultiSelectBinding
                if (buttonView.isPressed) {
                    // This forwards the state in the same way as type 3, but reads the fragment
                    // list from PhoneRenewMultiSelectActivity.
                    val fragment = activity.fragments[binding.viewPager.currentItem]
                    if (fragment is PhoneMultiSelectFragment) {
                        fragment.receiveAllPhoneCheckStatus(isChecked)
                    }
                }
            }

            5 -> {
                val activity = target as PhoneRenewActivity
                val binding = this.binding as ActivityPhoneRenewBinding
                if (buttonView.isPressed) {
                    // This does the same forwarding for PhoneRenewActivity, using the fragment on
                    // the visible page.
                    val fragment = activity.fragments[binding.viewPager.currentItem]
                    if (fragment is PhoneMultiSelectFragment) {
                        fragment.receiveAllPhoneCheckStatus(isChecked)
                    }
                }
            }
        }
    }
}
