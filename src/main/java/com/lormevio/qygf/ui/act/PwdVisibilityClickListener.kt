/*
 * Toggles the masking of one of two password fields and swaps the eye icon next to it to match.
 * The mode picks the pair: 0 uses etPwd and ivPwdStatus, and any other value uses etPwd2 and
 * ivPwdStatus2.
 */
package com.lormevio.qygf.ui.act

import android.view.View

import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ActivityPhoneAuthorizePwdBinding
import com.lormevio.qygf.utils.ext.togglePasswordVisibility

class PwdVisibilityClickListener(
    private val mode: Int,
    private val binding: ActivityPhoneAuthorizePwdBinding,
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (mode) {
            0 -> {
                val transformation = run {
                    val editText = binding.etPwd
                    editText.togglePasswordVisibility()
                }

                // A null result from the toggle selects the "show" icon, and any other result
                // selects the "hide" icon.
                binding.ivPwdStatus.setImageResource(
                    if (transformation == null) {
                        R.drawable.ic_pwd_show_black
                    } else {
                        R.drawable.ic_pwd_hide_black
                    }
                )
            }

            else -> {
                // Any mode other than 0 falls into this branch.
                val transformation = run {
                    val editText = binding.etPwd2
                    editText.togglePasswordVisibility()
                }

                binding.ivPwdStatus2.setImageResource(
                    if (transformation == null) {
                        R.drawable.ic_pwd_show_black
                    } else {
                        R.drawable.ic_pwd_hide_black
                    }
                )
            }
        }
    }
}
