/*
 * Click handler for the reset screen's two password-visibility icons. Mode 0 toggles the first
 * password field and its icon. Any other mode toggles the confirmation field and its icon.
 */
package com.lormevio.qygf.ui.act.login

import android.view.View
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ActivityLoginResetPwdBinding
import com.lormevio.qygf.utils.ext.togglePasswordVisibility

class ResetPwdVisibilityClickListener(
    private val binding: ActivityLoginResetPwdBinding,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val phoneForReset = LoginResetPwdActivity.DEFAULT_VALUE
                // The toggle's return value picks the icon: null selects ic_pwd_show_gray, and any
                // other value selects ic_pwd_hide_gray.
                val method = binding.etPwd.togglePasswordVisibility()
                binding.ivPwdStatus.setImageResource(
                    if (method == null) R.drawable.ic_pwd_show_gray else R.drawable.ic_pwd_hide_gray
                )
            }

            else -> {
                val confirmPasswordForReset = LoginResetPwdActivity.DEFAULT_VALUE
                // Same logic as mode 0, applied to etPwd2 and ivPwdStatus2.
                val method = binding.etPwd2.togglePasswordVisibility()
                binding.ivPwdStatus2.setImageResource(
                    if (method == null) R.drawable.ic_pwd_show_gray else R.drawable.ic_pwd_hide_gray
                )
            }
        }
    }
}
