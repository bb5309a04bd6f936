/*
 * Click listener for one of two mutually exclusive options. Type 0 selects the new-purchase row
 * and hides the phone picker. Any other type selects the renewal row and shows the picker. Both
 * branches then ask the activity to update pool visibility.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.lormevio.qygf.databinding.ActivityPhoneCdkBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show

/**
 * 新购 vs 续费 单选切换：
 *  - 0 → 切到新购（clNew 选中 + clRenew 取消选中），隐藏 phone-select；触发 updatePoolVisibility
 *  - 其他 → 切到续费（clRenew 选中 + clNew 取消选中），显示 phone-select；触发 updatePoolVisibility
 */
internal class PhoneCdkSelectClickListener(
    private val type: Int,
    private val binding: ActivityPhoneCdkBinding,
    private val activity: PhoneCdkActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                binding.clNew.isSelected = true
                binding.clRenew.isSelected = false
                binding.clPhoneSelect.hide()
                // Called after the selection flags change, so the activity sees the new choice.
                activity.updatePoolVisibility()
            }

            else -> {
                binding.clNew.isSelected = false
                binding.clRenew.isSelected = true
                binding.clPhoneSelect.show()
                activity.updatePoolVisibility()
            }
        }
    }
}
