/*
 * Serves two roles, picked by constructor. In mode 0 it adds verification codes to a BodyRequest's
 * query parameters. In mode 1 it handles a dialog button by dismissing the dialog and passing a
 * boolean to the callback. Each mode reads only the fields its own constructor fills, so the !!
 * assertions hold as long as the matching constructor built the object.
 */
package com.lormevio.qygf.ui.act.setting

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.bumptech.glide.c_2
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.utils.PopupBindingLambda

/**
 * SettingCodeVerifyActivity 的请求参数回调及弹窗按钮点击处理。
 */
class SettingCodeDialogListener private constructor(
        private val mode: Int,
        private val isBindFlow: Boolean,
        private val activity: SettingCodeVerifyActivity?,
        private val okCode: String?,
        private val newPhone: String?,
        private val dialog: Dialog?,
        private val callback: PopupBindingLambda?,
        private val textView: TextView?
) : (Any) -> Unit {
    constructor(
            isBindFlow: Boolean,
            activity: SettingCodeVerifyActivity,
            okCode: String,
            newPhone: String
    ) : this(0, isBindFlow, activity, okCode, newPhone, null, null, null)

    constructor(
            dialog: Dialog,
            callback: PopupBindingLambda,
            isBindFlow: Boolean,
            textView: TextView
    ) : this(1, isBindFlow, null, null, null, dialog, callback, textView)

    override fun invoke(arg: Any) {
        when (mode) {
            0 -> {
                val request: BodyRequest = arg as BodyRequest

                // 拼接新旧手机号验证码
                // 获取原手机号验证码
                val s =
                        if (isBindFlow) c_2.H(activity!!.intent.getStringExtra("params_key_old_code"))
                        else okCode
                // In the bind flow, oldCode comes from the activity intent's params_key_old_code
                // extra through c_2.H, and okCode is sent as newCode with newPhone. Otherwise
                // okCode alone is sent as oldCode.
                request.addQuery("oldCode", s)
                // 获取新手机号验证码
                if (isBindFlow) {
                    request.addQuery("newPhone", newPhone)
                    request.addQuery("newCode", okCode)
                }
            }
            else -> {
                // The cast throws ClassCastException for anything but a View; the view itself is
                // not used afterwards.
                arg as View
                val function: Dialog = dialog!!
                function.dismiss()
                // True is passed only in the bind flow with the text view selected; every other
                // case, the change flow included, passes false.
                if (isBindFlow && textView!!.isSelected) {
                    callback!!.invoke(true)
                } else {
                    callback!!.invoke(false)
                }
            }
        }
    }
}
