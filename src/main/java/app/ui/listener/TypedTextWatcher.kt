/*
 * Updates button enablement and clear-icon visibility on login, password and group-name screens as
 * the watched text changes, and moves focus across a verification code input. One instance serves
 * one screen: its kind decides which callback reacts and which type target must have.
 */
package app.ui.listener

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import com.lormevio.qygf.databinding.ActivityLoginForgetPwdBinding
import com.lormevio.qygf.databinding.ActivitySettingModifyPwdVerifyBinding
import com.lormevio.qygf.databinding.DialogPhoneModifyGroupBinding
import com.lormevio.qygf.databinding.FragmentLoginPhoneBinding
import com.lormevio.qygf.databinding.FragmentLoginPwdBinding
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.widgets.PVerificationCodeInput

/**
 * Text watcher shared by several inputs; [kind] selects the branch and the type of [target].
 */
class TypedTextWatcher(
    val kind: Int,
    val target: Any
) : TextWatcher {

    /**
     * Nothing is needed before a change; every branch works from the resulting text.
     */
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {
        // Each kind casts target to its own type, so a mismatched kind throws ClassCastException;
        // kinds 2, 4 and 6 act only in afterTextChanged.
        when (kind) {
            1 -> {
                val binding = target as ActivityLoginForgetPwdBinding
                val text = charSequence.toString()
                // Get-code is enabled only at exactly 11 characters and disabled at any other
                // length.
                binding.tvGetCode.isEnabled = text.length == 11
                // The clear icon shows whenever there is any text.
                binding.ivClear.setVisible(text.length > 0)
            }
            3 -> {
                val binding = target as FragmentLoginPhoneBinding
                val text = charSequence.toString()
                // This branch only ever enables get-code at 11 characters and leaves the current
                // state unchanged at any other length.
                if (text.length == 11) {
                    binding.tvGetCode.isEnabled = true
                }
                binding.ivClear.setVisible(text.length > 0)
            }
            5 -> {
                // The dialog's positive button is enabled only for non-empty text.
                val text: CharSequence = charSequence.toString()
                (target as DialogPhoneModifyGroupBinding).tvPositive.isEnabled = text.length > 0
            }
            else -> {
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            2 -> {
                val text: CharSequence = editable.toString()
                (target as ActivitySettingModifyPwdVerifyBinding).tvNext.isEnabled = text.length > 0
            }
            4 -> {
                val text: CharSequence = editable.toString()
                val binding = target as FragmentLoginPwdBinding
                // Login needs both the watched text and etPwd to be non-empty. For example, with
                // an empty etPwd the button stays disabled whatever is typed here.
                binding.tvLogin.isEnabled = text.length > 0 && binding.etPwd.text.toString().length > 0
                binding.ivClear.setVisible(text.length > 0)
            }
            6 -> {
                val input = target as PVerificationCodeInput
                // editable must not be null; an empty edit skips both the focus move and the
                // logging.
                if (editable!!.length != 0) {
                    // move focus to the first empty box
                    val childCount = input.childCount
                    // Focus lands on the lowest-index empty child, and currentIndex records it;
                    // when every child is filled, focus does not move.
                    for (index in 0 until childCount) {
                        val child = input.getChildAt(index) as EditText
                        if (child.text.length < 1) {
                            child.requestFocus()
                            input.currentIndex = index
                            break
                        }
                    }
                    val builder = StringBuilder()
                    // Collects text up to the first empty box, so boxes holding 1, 2, empty and 4
                    // give 12. This loop walks boxCount children, while the focus loop uses
                    // childCount.
                    for (index in 0 until input.boxCount) {
                        val s = (input.getChildAt(index) as EditText).text.toString()
                        if (s.length == 0) {
                            break
                        }
                        builder.append(s)
                    }
                    Log.d("VerificationCodeInput", "checkAndCommit:" + builder.toString())
                }
            }
        }
    }
}
