/*
 * Keeps the login button's enabled state in step with the phone and password fields. One watcher
 * instance is attached per field, and mode picks which field it is watching: mode 0 treats the
 * changed text as the phone number, and any other mode treats it as the password. Only
 * afterTextChanged does any work.
 */
package com.lormevio.qygf.ui.act.login

import android.text.Editable
import android.text.TextWatcher
import com.lormevio.qygf.databinding.ActivityLoginPwdBinding
import com.lormevio.qygf.utils.ext.setVisible

class LoginInputWatcher(
    private val binding: ActivityLoginPwdBinding,
    private val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> onTextEventA(start, count, after, s)
            else -> onTextEventB(start, count, after, s)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> onTextEventC(start, before, count, s)
            else -> onTextEventD(start, before, count, s)
        }
    }

    /**
     * The button is enabled only when both fields are non-empty. The other field is read straight
     * from the binding, so whichever field changes, its watcher re-checks both.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                val phoneText = s.toString()
                binding.tvLogin.isEnabled = phoneText.isNotEmpty() && binding.etPwd.text.toString().isNotEmpty()
            }

            else -> {
                // Only the password watcher drives the clear icon, showing it whenever the
                // password is non-empty.
                val passwordText = s.toString()
                binding.tvLogin.isEnabled = passwordText.isNotEmpty() && binding.etPhone.text.toString().isNotEmpty()
                binding.ivClear.setVisible(passwordText.isNotEmpty())
            }
        }
    }

    private fun onTextEventA(event: Int, phoneText: Int, passwordText: Int, charSequence: CharSequence?) {}

    private fun onTextEventB(event: Int, phoneText: Int, passwordText: Int, charSequence: CharSequence?) {}

    private fun onTextEventC(event: Int, phoneText: Int, passwordText: Int, charSequence: CharSequence?) {}

    private fun onTextEventD(event: Int, phoneText: Int, passwordText: Int, charSequence: CharSequence?) {}
}
