/*
 * Builds the password login screen. The phone and password fields each get a watcher sharing the
 * binding, told apart by index 0 or 1. The privacy text is turned into agreement links, and the
 * forget, clear, login and one-key clicks go to separate handlers.
 */
package com.lormevio.qygf.ui.act.login

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.databinding.ActivityLoginPwdBinding
import com.lormevio.qygf.ui.act.BindingActionFunction
import com.lormevio.qygf.ui.act.ClickActionHandler
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.showKeyboard

class LoginPwdActivity : BasicVBActivity<ActivityLoginPwdBinding>() {

    companion object {
        val DEFAULT_VALUE = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        mViewBind.run {
            etPhone.run {
                requestFocus()
                showKeyboard()
                addTextChangedListener(LoginInputWatcher(mViewBind, 0))
            }
            etPwd.run {
                addTextChangedListener(LoginInputWatcher(mViewBind, 1))
            }
            com.bumptech.glide.ScreenHelper.linkAgreements(this@LoginPwdActivity, tvPrivacy.text.toString(), tvPrivacy)
            // The password is masked from the start, and nothing in this screen changes the
            // transformation back.
            etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            tvForgetPwd.setOnClick(LoginActionDispatcher(1, this@LoginPwdActivity))
            // Inside mViewBind.run, `this` is the binding, so the clear handler gets views while
            // the forget and login handlers get the activity.
            ivClear.setOnClick(LoginActionDispatcher(2, this))
            tvLogin.setOnClick(ClickActionHandler(28, this, this@LoginPwdActivity))
            tvOneKey.setOnClick(BindingActionFunction(26))
        }
    }
}
