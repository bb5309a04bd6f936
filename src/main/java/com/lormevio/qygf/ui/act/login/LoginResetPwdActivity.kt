/*
 * Sets up the password reset screen for the phone passed in the params_key_phone extra. A tip line
 * shows that phone, and two masked password fields each get a watcher and a show/hide toggle
 * picked by index 0 or 1. The confirm click hands the same phone to the submit handler.
 */
package com.lormevio.qygf.ui.act.login

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.databinding.ActivityLoginResetPwdBinding
import com.lormevio.qygf.ui.act.ClickDispatcher
import com.lormevio.qygf.ui.act.ViewActionHandler
import com.lormevio.qygf.utils.ext.setOnClick

class LoginResetPwdActivity : BasicVBActivity<ActivityLoginResetPwdBinding>() {

    companion object {
        val DEFAULT_VALUE = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(true)
        // Read once here, so the tip text and the confirm handler both use the same value.
        val phone = com.bumptech.glide.c_2.H(intent.getStringExtra("params_key_phone"))
        mViewBind.run {
            ivBack.setOnClickListener(ClickDispatcher(2, this@LoginResetPwdActivity))
            tvPhoneTip.text = getString(R.string.tip_reset_pwd_phone, com.bumptech.glide.c_2.Z(phone))
            etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            etPwd2.transformationMethod = PasswordTransformationMethod.getInstance()
            // `this` is the binding, so the watchers can reach both password fields and their
            // toggles.
            etPwd.addTextChangedListener(ResetPwdTextWatcher(this, 0))
            etPwd2.addTextChangedListener(ResetPwdTextWatcher(this, 1))
            // Indices 0 and 1 here match those given to the watchers for etPwd and etPwd2.
            ivPwdStatus.setOnClickListener(ResetPwdVisibilityClickListener(this, 0))
            ivPwdStatus2.setOnClickListener(ResetPwdVisibilityClickListener(this, 1))
            tvConfirm.setOnClick(ViewActionHandler(this, this@LoginResetPwdActivity, 15, phone))
        }
    }
}
