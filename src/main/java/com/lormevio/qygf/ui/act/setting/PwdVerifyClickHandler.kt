/*
 * Click listener for the password-verify screen, with its mode set by whichever public constructor
 * is used. Mode 0 opens the phone dialog with a UiActionDispatcher. Mode 1 checks the typed code;
 * if the code has six characters, it runs PasswordCodeLoginCoroutine in a dialog scope and sends
 * failures to LoginFunctionDispatcher.
 */
package com.lormevio.qygf.ui.act.setting

import android.view.View
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.databinding.ActivitySettingModifyPwdVerifyBinding
import com.lormevio.qygf.ui.act.UiActionDispatcher
import com.lormevio.qygf.ui.act.login.LoginFunctionDispatcher
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.showPhoneDialog

/**
 * The public constructors differ only in parameter order. Binding first gives mode 1, and activity
 * first gives mode 0.
 */
class PwdVerifyClickHandler private constructor(
    val mode: Int,
    val binding: ActivitySettingModifyPwdVerifyBinding,
    val activity: SettingModifyPwdVerifyActivity,
    val phone: String
) : (View) -> Unit {

    // mode 1: 校验并提交验证码
    constructor(
        binding: ActivitySettingModifyPwdVerifyBinding,
        activity: SettingModifyPwdVerifyActivity,
        phone: String
    ) : this(1, binding, activity, phone)

    // mode 0: 弹出手机验证对话框
    constructor(
        activity: SettingModifyPwdVerifyActivity,
        phone: String,
        binding: ActivitySettingModifyPwdVerifyBinding
    ) : this(0, binding, activity, phone)

    override fun invoke(it: View) {
        // Any mode other than 0 takes the code-check path.
        when (mode) {
            0 -> {
                activity.showPhoneDialog(
                    phone,
                    "password",
                    UiActionDispatcher(9, activity, binding)
                )
            }

            else -> {
                val code = binding.etCode.text.toString()
                // Only the length is checked. For example, "12345" shows the error, while any
                // six-character input goes on to the request.
                if (code.length != 6) {
                    binding.tvErrorTip.show()
                    binding.tvErrorTip.setText("手机验证码格式错误")
                } else {
                    // The tip is cleared and hidden before the request starts, so an earlier error
                    // is not left on screen.
                    binding.tvErrorTip.setText("")
                    binding.tvErrorTip.hide()
                    activity.scopeDialog {
                        PasswordCodeLoginCoroutine(activity, phone, code).invoke(this)
                    }.catch(LoginFunctionDispatcher(14))
                }
            }
        }
    }

}
