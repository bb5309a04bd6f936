/*
 * Builds the change-password form for the current user. A missing session user is restored from
 * params_user first. The phone from c_2.H is then shown in the tip through c_2.Z and handed to
 * ViewActionHandler code 21 on confirm. Each of the two password fields gets its own text watcher
 * and visibility toggle.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import com.bumptech.glide.c_2
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicSettingVBActivity
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.ActivitySettingModifyPwdBinding
import com.lormevio.qygf.ui.act.ViewActionHandler
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.UserSession

class SettingModifyPwdActivity : BasicSettingVBActivity<ActivitySettingModifyPwdBinding>() {
    override fun onContentInit(savedInstanceState: Bundle?) {
        title("修改密码")

        if (UserSession.userInfo == null) {
            val json = PrefsManager.getInstance().getString("params_user")
            if (json != null) {
                val userInfo = GsonUtils.fromJson(json, UserInfo::class.java)
                UserSession.userInfo = userInfo
            }
        }

        val phone = c_2.H(UserSession.userInfo?.phone)
        mViewBind.apply {
            tvPhoneTip.text = getString(R.string.tip_reset_pwd_phone, c_2.Z(phone))

            // Both fields start with their input hidden. This is set in code, whatever input type
            // the layout declares.
            etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            etPwd2.transformationMethod = PasswordTransformationMethod.getInstance()

            // Watchers and toggles receive the whole binding plus an index, ZERO for the first
            // field and 1 for the second. The same index is used for a field's watcher and its
            // toggle.
            etPwd.addTextChangedListener(ModifyPwdTextWatcher(this, ZERO))
            etPwd2.addTextChangedListener(ModifyPwdTextWatcher(this, 1))

            ivPwdStatus.setOnClickListener(PasswordVisibilityToggle(this, ZERO))
            ivPwdStatus2.setOnClickListener(PasswordVisibilityToggle(this, 1))

            tvConfirm.setOnClick(
                ViewActionHandler(
                    this,
                    this@SettingModifyPwdActivity,
                    21,
                    phone
                )
            )

        }
    }

    companion object {
        const val ZERO = 0
    }
}
