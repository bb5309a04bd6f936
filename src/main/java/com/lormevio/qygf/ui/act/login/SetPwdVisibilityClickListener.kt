/*
 * Click handler for the set-password screen's two visibility icons. Mode 0 acts on the password
 * field and its icon. Any other mode acts on the confirmation field and its icon.
 */
package com.lormevio.qygf.ui.act.login

import android.view.View
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ActivityLoginSetPasswordBinding
import com.lormevio.qygf.utils.ext.togglePasswordVisibility

class SetPwdVisibilityClickListener(
    private val binding: ActivityLoginSetPasswordBinding,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val regex = LoginSetPasswordActivity.passwordRegex
                // A null result from the toggle selects ic_pwd_show_gray, and any other result
                // selects ic_pwd_hide_gray.
                val method = binding.etPwd.togglePasswordVisibility()
                binding.ivPwdStatus.setImageResource(
                    if (method == null) R.drawable.ic_pwd_show_gray else R.drawable.ic_pwd_hide_gray
                )
            }

            else -> {
                val regex = LoginSetPasswordActivity.passwordRegex
                // Mirrors mode 0, using etPwd2 and ivPwdStatus2.
                val method = binding.etPwd2.togglePasswordVisibility()
                binding.ivPwdStatus2.setImageResource(
                    if (method == null) R.drawable.ic_pwd_show_gray else R.drawable.ic_pwd_hide_gray
                )
            }
        }
    }
}
