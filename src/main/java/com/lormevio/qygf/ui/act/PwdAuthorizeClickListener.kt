/*
 * Handles clicks on the password authorization screen, with a mode set by which public constructor
 * is used. Mode 0 opens the phone verification dialog, and its callback runs UiActionDispatcher.
 * Mode 1 checks the two password fields and then starts the request that sets the password
 * together with the entered code.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ActivityPhoneAuthorizePwdBinding
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.showPhoneDialog

class PwdAuthorizeClickListener private constructor(
    private val activity: PhoneAuthorizePwdActivity,
    private val phone: String,
    private val binding: ActivityPhoneAuthorizePwdBinding,
    private val mode: Int,
) : (View) -> Unit {

    /**
     * Putting binding first selects mode 1, the submit check.
     */
    constructor(binding: ActivityPhoneAuthorizePwdBinding, activity: PhoneAuthorizePwdActivity, phone: String) : this(
        activity,
        phone,
        binding,
        mode = 1
    ) {
    }

    /**
     * Putting the activity first selects mode 0, the verification dialog.
     */
    constructor(activity: PhoneAuthorizePwdActivity, phone: String, binding: ActivityPhoneAuthorizePwdBinding) : this(
        activity,
        phone,
        binding,
        mode = 0
    ) {
    }


    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                // The dialog gets the phone and the authorize_password purpose, and
                // UiActionDispatcher case 0 runs once the dialog has finished.
                activity.showPhoneDialog(
                    phone,
                    "authorize_password"
                ) { UiActionDispatcher(0, activity, binding).invoke() }
            }

            else -> {
                val code = binding.etCode.text.toString()
                val phoneNumber1 = binding.etPwd.text.toString()
                val phoneNumber2 = binding.etPwd2.text.toString()
                // Only the length is checked here, so abc123 passes and abc12 is rejected. The
                // code field is not checked at all.
                if (phoneNumber1.length != 6) {
                    AppUtils.showToast("请输入6位数字或字母")
                } else {
                    // The confirmation field must match exactly before anything is sent.
                    if (phoneNumber1 != phoneNumber2) {
                        AppUtils.showToast(
                            activity.getString(
                                R.string.error_pwd_not_same,
                            ),
                        )
                    } else {
                        // Errors from the coroutine go to CaseDispatchLambda with case 10.
                        activity.scopeDialog(block = SetPasswordCoroutine(activity, phone, code, phoneNumber1))
                            .catch(CaseDispatchLambda(10))
                    }
                }
            }
        }
    }
}
