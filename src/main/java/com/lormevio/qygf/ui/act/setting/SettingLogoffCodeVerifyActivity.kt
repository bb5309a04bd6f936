/*
 * Drives the code-entry step of account logoff for the current user. If UserSession holds no user,
 * one is first restored from the JSON saved under params_user, so the phone is read only after
 * that step. The phone from c_2.H then feeds three handlers: ClickActionDispatcher code 15 on the
 * status view, the delayed LoginActionDispatcher code 13, and ViewActionHandler code 20 on the
 * next button.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import com.bumptech.glide.c_2
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicSettingVBActivity
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.ActivitySettingLogoffCodeVerifyBinding
import com.lormevio.qygf.ui.act.ViewActionHandler
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.ui.act.login.LoginActionDispatcher
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.launchDelayed
import com.lormevio.qygf.utils.ext.setClickableTextWithDefaults
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.UserSession

class SettingLogoffCodeVerifyActivity :
    BasicSettingVBActivity<ActivitySettingLogoffCodeVerifyBinding>() {
    override fun onContentInit(savedInstanceState: Bundle?) {
        title("申请注销")

        // The restore runs only when the session is empty, so an existing in-memory user is never
        // replaced. If params_user is absent, userInfo stays null and c_2.H receives null below.
        if (UserSession.userInfo == null) {
            val json = PrefsManager.getInstance().getString("params_user")
            if (json != null) {
                val userInfo = GsonUtils.fromJson(json, UserInfo::class.java)
                UserSession.userInfo = userInfo
            }
        }

        val phone = c_2.H(UserSession.userInfo?.phone)

        mViewBind.apply {
            val maskedPhone = c_2.Z(phone)
            tvSendTip.text = "已发送验证码至" + maskedPhone
            // The value handed to setClickableTextWithDefaults is the same variable placed into
            // the text on the line above, so the two stay in step.
            tvSendTip.setClickableTextWithDefaults(
                maskedPhone,
                R.color.theme_main_txt_color,
                null,
                4
            )
            tvCodeStatue.setOnClick(
                ClickActionDispatcher(
                    15,
                    this@SettingLogoffCodeVerifyActivity,
                    phone
                )
            )
            // launchDelayed gets 59 and a lambda that builds a LoginActionDispatcher with code 13
            // for this activity and invokes it with each value it is given.
            this@SettingLogoffCodeVerifyActivity.launchDelayed(59) { LoginActionDispatcher( 13, this@SettingLogoffCodeVerifyActivity )(it) }
            verifyCode.requestFocus()
            //下一步按钮
            tvNext.setOnClick(
                ViewActionHandler(
                    this,
                    this@SettingLogoffCodeVerifyActivity,
                    20,
                    phone
                )
            )
        }


    }

    companion object {
        const val ZERO = 0
    }
}
