/*
 * Handles taps on setting rows in two modes, chosen by which public constructor built the
 * listener. Mode 0 serves the phone config menu: it stores the network or screenshot choice for
 * the tapped row position, then makes that row the checked one. Mode 1 serves the permission
 * detail list: it flips the tapped phone's selection and saves the selected instance codes under
 * the given key, and for mic or camera also the unselected ones. Both modes keep their objects in
 * untyped fields and cast them back in onClick.
 */
package com.lormevio.qygf.ui.act.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.bean.MenuTxtCheckBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhonePermissionDetailBinding
import com.lormevio.qygf.databinding.ItemPhonePermissionToggleBinding
import com.lormevio.qygf.utils.helper.PhoneConfigHelper

class SettingItemClickListener private constructor(
    private val idType: Int,
    private val paramsKey: String,
    private val activity: Any?,
    private val holder: Any?,
    private val adapter: Any?,
    private val model: Any?
) : View.OnClickListener {

    /**
     * Mode 0 stores holder, adapter and model in the slots of the same name.
     */
    constructor(paramsKey: String, activity: PhoneConfigActivity, holder: BindingAdapter.BindingViewHolder, adapter: BindingAdapter, model: MenuTxtCheckBean) : this(0, paramsKey, activity, holder, adapter, model)

    /**
     * Mode 1 fills the slots out of order: holder gets the item binding, adapter the PhoneInstance
     * and model the activity binding, and onClick reverses this when casting.
     */
    constructor(binding2: ActivityPhonePermissionDetailBinding, model: PhoneInstance, binding: ItemPhonePermissionToggleBinding, activity: PhonePermissionDetailActivity, paramsKey: String) : this(1, paramsKey, activity, binding, model, binding2)

    override fun onClick(p0: View?) {
        when (idType) {
            0 -> {
                val activity = activity as PhoneConfigActivity
                val holder = holder as RecyclerView.ViewHolder
                val adapter = adapter as BindingAdapter
                val model = model as MenuTxtCheckBean
                val paramsKey = paramsKey
                run {
                    // Row 0 stores "yes" and row 3 stores "no", while rows 1 and 2 store a day
                    // count with an expiry time; other positions write nothing.
                    if (paramsKey == "params_phone_config_net") {
                        val layoutPosition = holder.layoutPosition
                        if (layoutPosition == 0) {
                            PhoneConfigHelper.setStringSetting("params_phone_config_net", "yes")
                        } else if (layoutPosition == 1) {
                            // Expiry is the current time plus the activity's offset, e.g. a
                            // current time of 1000 ms and a threeDayMillis of 500 store "3@1500".
                            PhoneConfigHelper.setStringSetting("params_phone_config_net", "3@" + (System.currentTimeMillis() + activity.threeDayMillis))
                        } else if (layoutPosition == 2) {
                            PhoneConfigHelper.setStringSetting("params_phone_config_net", "7@" + (System.currentTimeMillis() + activity.sevenDayMillis))
                        } else if (layoutPosition == 3) {
                            PhoneConfigHelper.setStringSetting("params_phone_config_net", "no")
                        }
                    }
                    val paramsKey2 = paramsKey
                    run {
                        if (paramsKey2 == "params_phone_config_screen_shot") {
                            val layoutPosition2 = holder.layoutPosition
                            // Row 1 stores "3", row 2 stores "1", and any other row, including 0,
                            // stores "2".
                            PhoneConfigHelper.setStringSetting("params_phone_config_screen_shot", (when (layoutPosition2) { 1 -> 3; 2 -> 1; else -> 2 }).toString())
                        }
                        // Runs for every key: all check-style rows are cleared before the tapped
                        // one is checked; a null model list skips the clearing.
                        adapter.models?.let {
                            for (obj in it) {
                                if (obj is MenuTxtCheckBean) {
                                    (obj as MenuTxtCheckBean).isChecked = false
                                }
                            }
                        }
                        model.isChecked = true
                        // A full refresh is used because any row's checked state may have changed.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                val activity = activity as PhonePermissionDetailActivity
                val holder = holder as ItemPhonePermissionToggleBinding
                val binding = model as ActivityPhonePermissionDetailBinding
                val model = adapter as PhoneInstance
                val paramsKey = paramsKey
                run {
                    // When `sbToggle.isChecked` is false, the click changes nothing.
                    if (binding.sbToggle.isChecked) {
                        // The selection lives on the model, and the root view's selected state is
                        // synced from it so the row matches.
                        model.isSelected = !model.isSelected
                        holder.root.setSelected(model.isSelected)
                        run {
                            // Rebuilt from the activity's whole list after each tap, so the saved
                            // list reflects every item, not only the tapped one.
                            val selectedCodes = activity.permissionItems.filter { it.isSelected }.map { it.instanceCode }
                            PhoneConfigHelper.setPermissionTypeList(selectedCodes, paramsKey)
                        }
                        when (paramsKey) {
                            "params_phone_permission_mic", "params_phone_permission_camera" -> {
                                // For mic and camera the unselected codes are also saved as the
                                // disabled list; other keys store only the selected codes.
                                val unselectedCodes = activity.permissionItems.filter { !it.isSelected }.map { it.instanceCode }
                                PhoneConfigHelper.setDisabledList(paramsKey, unselectedCodes)
                            }
                        }
                    }
                }
            }
        }
    }
}
