/*
 * Toggles password visibility on the modify-password screen. Kind 0 acts on the first field and
 * its status icon, and any other kind acts on the second.
 */
package com.lormevio.qygf.ui.act.setting

import android.view.View
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ActivitySettingModifyPwdBinding
import com.lormevio.qygf.utils.ext.togglePasswordVisibility

class PasswordVisibilityToggle(val binding: ActivitySettingModifyPwdBinding, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val cursor = binding.etPwd.togglePasswordVisibility()
                // A null result from togglePasswordVisibility selects the show icon, and any other
                // result selects the hide icon.
                binding.ivPwdStatus.setImageResource(if (cursor == null) R.drawable.ic_pwd_show_gray else R.drawable.ic_pwd_hide_gray)
            }
            else -> {
                val cursor2 = binding.etPwd2.togglePasswordVisibility()
                binding.ivPwdStatus2.setImageResource(if (cursor2 == null) R.drawable.ic_pwd_show_gray else R.drawable.ic_pwd_hide_gray)
            }
        }
    }
}
