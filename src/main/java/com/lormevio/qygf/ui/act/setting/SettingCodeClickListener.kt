/*
 * Click handler for SettingCodeVerifyActivity whose behaviour is fixed by which public constructor
 * built it. Mode 0 opens the phone dialog for either the bind or change flow and passes it a
 * dispatcher built from this activity and binding. Mode 1 reads the typed code, checks its length
 * and runs BindPhoneVerifyContinuation inside a dialog scope, printing any failure.
 */
package com.lormevio.qygf.ui.act.setting

import android.view.View
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.databinding.ActivitySettingCodeVerifyBinding
import com.lormevio.qygf.ui.act.UiActionDispatcher
import com.lormevio.qygf.utils.ext.showPhoneDialog
import com.lormevio.qygf.utils.showToast

/**
 * SettingCodeVerifyActivity 的点击事件处理类。
 */
class SettingCodeClickListener private constructor(
        private val mode: Int,
        private val binding: ActivitySettingCodeVerifyBinding,
        private val activity: SettingCodeVerifyActivity,
        private val isBindFlow: Boolean,
        private val phone: String
) : (View) -> Unit {
    /**
     * Binding-first argument order selects submit mode 1; the constructor below takes the same
     * types in isBindFlow-first order and selects mode 0.
     */
    constructor(
            binding: ActivitySettingCodeVerifyBinding,
            activity: SettingCodeVerifyActivity,
            isBindFlow: Boolean,
            phone: String
    ) : this(1, binding, activity, isBindFlow, phone)

    constructor(
            isBindFlow: Boolean,
            activity: SettingCodeVerifyActivity,
            phone: String,
            binding: ActivitySettingCodeVerifyBinding
    ) : this(0, binding, activity, isBindFlow, phone)

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                val type =
                        if (isBindFlow) "bindPhone"
                        else "changePhone"

                val uiActionDispatcher: UiActionDispatcher =
                        UiActionDispatcher(8, activity, binding)
                activity.showPhoneDialog(
                        phone,
                        type,
                        uiActionDispatcher
                )
            }
            else -> {
                // Example: "12345" fails the check below and shows a toast, while "123456" passes
                // on to the request.
                val verifyCode =
                        binding.verifyCode.text.toString()
                // 验证码需为 6 位
                if (verifyCode.isEmpty() || verifyCode.length != 6) {
                    showToast("请输入验证码")
                    return
                }

                // scopeDialog runs the continuation while showing a dialog; the catch only prints
                // the stack trace, so no error message is shown to the user from here.
                activity.scopeDialog(
                        block =
                                BindPhoneVerifyContinuation(
                                        isBindFlow,
                                        phone,
                                        activity,
                                        verifyCode
                                )
                        ).catch {
                    val it1 = it
                    it1.printStackTrace()
                }
            }
        }
    }
}
