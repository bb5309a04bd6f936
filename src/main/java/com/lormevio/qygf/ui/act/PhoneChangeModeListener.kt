package com.lormevio.qygf.ui.act

import android.view.View
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.databinding.ItemPhoneChangeModelBinding

/**
 * Mode 0 selects "new", sets isChanged false and appends the value 2 to models. Any other mode
 * selects change data and removes index 2. Tapping the mode already selected changes nothing.
 */
class PhoneChangeModeListener(
    private val activity: PhoneChangeActivity,
    private val binding: ItemPhoneChangeModelBinding,
    private val models: ArrayList<Any?>,
    private val adapter: BindingAdapter,
    private val mode: Int,
) : (View) -> Any? {
    override fun invoke(it: View) = when {
        activity.isChanged == (mode != 0) -> Unit
        mode == 0 -> {
            activity.isChanged = false
            binding.tvNew.isSelected = true
            binding.tvChangeData.isSelected = false
            models.add(2)
            adapter.notifyItemInserted(models.size - 1)
            Unit
        }
        else -> {
            activity.isChanged = true
            binding.tvNew.isSelected = false
            binding.tvChangeData.isSelected = true
            models.removeAt(2)
            adapter.notifyItemRemoved(2)
            Unit
        }
    }
}
