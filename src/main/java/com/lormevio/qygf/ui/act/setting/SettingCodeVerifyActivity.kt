/*
 * Shows the code-entry screen for the phone passed in the intent and wires its controls. The
 * params_key_login_phone extra goes through c_2.H once, and that single value feeds the tip text
 * through c_2.Z, both SettingCodeClickListener instances and nothing else. The params_key_is_new
 * flag, false when absent, picks the button label and is passed to both listeners.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import com.bumptech.glide.c_2
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicSettingVBActivity
import com.lormevio.qygf.databinding.ActivitySettingCodeVerifyBinding
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.utils.ext.launchDelayed
import com.lormevio.qygf.utils.ext.setClickableTextWithDefaults
import com.lormevio.qygf.utils.ext.setOnClick

class SettingCodeVerifyActivity :
    BasicSettingVBActivity<ActivitySettingCodeVerifyBinding>() {
    override fun onContentInit(savedInstanceState: Bundle?) {
        val isNew = intent.getBooleanExtra("params_key_is_new", false)

        title("输入验证码")

        val phone = c_2.H(intent.getStringExtra("params_key_login_phone"))

        mViewBind.apply {
            val maskedPhone = c_2.Z(phone)
            tvSendTip.text = "已发送验证码至" + maskedPhone
            /**启用可点赋值方法*/
            tvSendTip.setClickableTextWithDefaults(
                maskedPhone,
                R.color.theme_main_txt_color,
                null,
                4
            )
            tvNext.text = if (isNew) "立即绑定" else "下一步"
            // SettingCodeClickListener is built with two argument orders. This one, with isNew
            // first, serves tvCodeStatue; the one with the binding first serves tvNext.
            tvCodeStatue.setOnClick(
                SettingCodeClickListener(
                    isNew,
                    this@SettingCodeVerifyActivity,
                    phone,
                    this,
                )
            )
            // launchDelayed gets 59 and a lambda that builds a ClickActionDispatcher with code 14
            // on each call and invokes it with the value passed in.
            this@SettingCodeVerifyActivity.launchDelayed(59) { ClickActionDispatcher( 14, this, this@SettingCodeVerifyActivity )(it) }

            verifyCode.requestFocus()
            //下一步按钮
            tvNext.setOnClick(SettingCodeClickListener(this, this@SettingCodeVerifyActivity, isNew, phone))
        }

    }

    companion object {
        const val ZERO = 0
    }
}
