/*
 * Routes a CompoundButton check change to a handler chosen by the integer type, and each handler
 * casts target to the class that type expects. Types 0 to 4 treat the button as a select-all box.
 * They copy the new checked state onto the items of the target's list, redraw its RecyclerView,
 * and for types 2 to 4 ask the activity to recompute its selection state. Type 6 wraps a plain
 * function and reverts changes that come too fast. A target of the wrong class throws
 * ClassCastException on the first change.
 */
package com.lormevio.qygf.ui.act

import android.widget.CompoundButton
import com.drake.brv.utils.bindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ActivityPhoneBatchAppOperationBinding
import com.lormevio.qygf.databinding.ActivityPhoneGroupAddPhoneBinding
import com.lormevio.qygf.databinding.ActivityPhoneManagerBinding
import com.lormevio.qygf.databinding.ActivityPhoneManagerForFileBinding
import com.lormevio.qygf.ui.fragment.CloudSpaceListFragment

/**
 * The target must match the type: 0 CloudSpaceActivity, 1 CloudSpacePhoneManagerActivity, 2
 * PhoneBatchAppOperationActivity, 3 PhoneGroupAddPhoneActivity, 4 PhoneManagerActivity, and 6 a
 * (CompoundButton, Boolean) -> Unit.
 */
class CheckChangeListener(
    val type: Int,
    val target: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> handleCloudSpaceListener(buttonView, isChecked, this.target)
            1 -> handleCloudSpaceFileListener(buttonView, isChecked, this.target)
            2 -> handlePhoneBatchAppOperationListener(buttonView, isChecked, this.target)
            3 -> handlePhoneGroupAddPhoneListener(buttonView, isChecked, this.target)
            4 -> handlePhoneManagerListener(buttonView, isChecked, this.target)
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = this.target as (CompoundButton, Boolean) -> Unit
                val currentTime = System.currentTimeMillis()
                val lastTime = (buttonView.getTag(R.id.last_check_change_time) as? Long) ?: 0L

                // A change less than 500 ms after the last accepted one is undone, and only
                // accepted changes store a timestamp. For example, after a change accepted at
                // t=1000, one at 1300 is reverted and one at 1600 is passed on. A missing tag
                // reads as 0, so the first change is always accepted.
                if (currentTime - lastTime < 500) {
                    buttonView.isChecked = !isChecked
                } else {
                    buttonView.setTag(R.id.last_check_change_time, currentTime)
                    listener.invoke(buttonView, isChecked)
                }
            }
            // Only types 0 to 4 and 6 are used.
            else -> {
            }
        }
    }

    private fun handleCloudSpaceListener(
        buttonView: CompoundButton,
        isChecked: Boolean,
        target: Any
    ) {
        val act = target as CloudSpaceActivity
        // Only changes made while the button is pressed are acted on, so setting isChecked from
        // code does not rewrite every item.
        if (buttonView.isPressed) {
            val fragment = act.fragments[act.currentTab] as CloudSpaceListFragment
            fragment.notifyAllCheckStatus(isChecked)
        }
    }

    private fun handleCloudSpaceFileListener(
        buttonView: CompoundButton,
        isChecked: Boolean,
        target: Any
    ) {
        val act = target as CloudSpacePhoneManagerActivity
        // Disabled files keep their selection, and an empty list skips the redraw.
        if (buttonView.isPressed && act.fileList.isNotEmpty()) {
            for (file in act.fileList) {
                if (!file.isDisable()) {
                    file.isSelected = isChecked
                }
            }
            val binding = act.mViewBind as ActivityPhoneManagerForFileBinding
            binding.rvList.bindingAdapter.notifyDataSetChanged()
        }
    }

    private fun handlePhoneBatchAppOperationListener(
        buttonView: CompoundButton,
        isChecked: Boolean,
        target: Any
    ) {
        val act = target as PhoneBatchAppOperationActivity
        if (buttonView.isPressed) {
            for (app in act.instanceList) {
                app.isSelected = isChecked
            }
            val binding = act.mViewBind as ActivityPhoneBatchAppOperationBinding
            binding.rvList.bindingAdapter.notifyDataSetChanged()
            // This runs after the items change, so the activity reads the new selection values.
            act.updateSelection()
        }
    }

    private fun handlePhoneGroupAddPhoneListener(
        buttonView: CompoundButton,
        isChecked: Boolean,
        target: Any
    ) {
        val act = target as PhoneGroupAddPhoneActivity
        if (buttonView.isPressed && act.instances.isNotEmpty()) {
            for (instance in act.instances) {
                instance.isSelected = isChecked
            }
            val binding = act.mViewBind as ActivityPhoneGroupAddPhoneBinding
            // With no adapter attached, the redraw is skipped but refreshSelection still runs.
            binding.rvList.adapter?.notifyDataSetChanged()
            act.refreshSelection()
        }
    }

    private fun handlePhoneManagerListener(
        buttonView: CompoundButton,
        isChecked: Boolean,
        target: Any
    ) {
        val act = target as PhoneManagerActivity
        if (buttonView.isPressed && act.instances.isNotEmpty()) {
            for (instance in act.instances) {
                instance.isSelected = isChecked
            }
            val binding = act.mViewBind as ActivityPhoneManagerBinding
            binding.rvList.adapter?.notifyDataSetChanged()
            act.updateSelectAll()
        }
    }
}
