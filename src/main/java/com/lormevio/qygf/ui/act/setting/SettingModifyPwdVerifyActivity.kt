/*
 * Runs the security check shown before a password change. The session user is restored from
 * params_user when missing, both at setup and on every resume. The phone from c_2.H, and its c_2.Z
 * form, fill the tip. Two PwdVerifyClickHandler instances, built with different argument orders,
 * serve the get-code and next buttons, and TypedTextWatcher code 2 watches the code field.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import com.bumptech.glide.c_2
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicSettingVBActivity
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.ActivitySettingModifyPwdVerifyBinding
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.setClickableTextWithDefaults
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.UserSession
import app.ui.listener.TypedTextWatcher

class SettingModifyPwdVerifyActivity :
    BasicSettingVBActivity<ActivitySettingModifyPwdVerifyBinding>() {
    override fun onContentInit(savedInstanceState: Bundle?) {
        //安全验证
        title("安全验证")

        val binding = mViewBind
        if (UserSession.userInfo == null) {
                val json = PrefsManager.getInstance().getString("params_user")
                if (json != null) {
                    val userInfo = GsonUtils.fromJson(json, UserInfo::class.java)
                    UserSession.userInfo = userInfo
                }
            }

        val phone = c_2.H(UserSession.userInfo?.phone)
        val maskedPhone = c_2.Z(phone)

        // maskedPhone fills the %s here and is then passed to setClickableTextWithDefaults, so the
        // shown text and the span argument come from one variable.
        binding.tvTip2.text = String.format(
            "点击获取验证码，短信将发送至您的绑定手机 %s",
            maskedPhone
        )

        binding.tvTip2.setClickableTextWithDefaults(
            maskedPhone,
            R.color.theme_main_txt_color,
            null,
            4
        )

        // Only the start drawable is set. A resource id of 0 means no drawable, so the three ZERO
        // values leave top, end and bottom empty.
        binding.tvTip2.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.shape_rect_6714cc, ZERO, ZERO, ZERO
        )
        binding.tvGetCode.setOnClick(
            PwdVerifyClickHandler(
                this@SettingModifyPwdVerifyActivity,
                phone,
                binding
            )
        )

        binding.etCode.addTextChangedListener(TypedTextWatcher(2, binding))

        binding.tvNext.setOnClick(
            PwdVerifyClickHandler(
                binding,
                this@SettingModifyPwdVerifyActivity,
                phone
            )
        )

    }

    /**
     * Repeats the restore so that a session cleared while the screen was hidden is reloaded from
     * params_user. The phone captured in onContentInit is not re-read, so the tip and the handlers
     * keep the earlier value.
     */
    override fun onResume() {
        super.onResume()
        if (UserSession.userInfo == null) {
            val json = PrefsManager.getInstance().getString("params_user")
            if (json != null) {
                val userInfo = GsonUtils.fromJson(json, UserInfo::class.java)
                UserSession.userInfo = userInfo
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
