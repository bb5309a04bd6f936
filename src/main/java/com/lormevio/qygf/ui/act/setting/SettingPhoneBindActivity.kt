/*
 * Shows the bound phone number and a row that starts LoginActionDispatcher code 14. The number is
 * set in onResume rather than at setup, after restoring the session user from params_user if
 * needed, so the label is rebuilt each time the screen becomes visible.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import com.bumptech.glide.c_2
import com.lormevio.qygf.basic.act.BasicSettingVBActivity
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.ActivitySettingPhoneBindBinding
import com.lormevio.qygf.ui.act.login.LoginActionDispatcher
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.UserSession

class SettingPhoneBindActivity :
    BasicSettingVBActivity<ActivitySettingPhoneBindBinding>() {
    override fun onContentInit(savedInstanceState: Bundle?) {
        title("手机绑定")

        mViewBind.apply {
            //手机绑定
            clPhoneBind.setOnClick(LoginActionDispatcher(14, this@SettingPhoneBindActivity))
        }
    }

    override fun onResume() {
        super.onResume()
        if (UserSession.userInfo == null) {
            val json = PrefsManager.getInstance().getString("params_user")
            if (json != null) {
                val userInfo = GsonUtils.fromJson(json, UserInfo::class.java)
                UserSession.userInfo = userInfo
            }
        }
        val viewBind = mViewBind
        // With no user or no phone this is null, and the label reads "+86 " with nothing after it.
        // Otherwise the number goes through c_2.Z before display.
        val phone = UserSession.userInfo?.phone?.let { c_2.Z(it) }
        viewBind.tvPhone.text = "+86 " + (phone ?: "")
    }

    companion object {
        const val ZERO = 0
    }
}
