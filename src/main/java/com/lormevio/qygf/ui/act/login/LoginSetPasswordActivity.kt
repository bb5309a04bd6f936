/*
 * Screen where a user sets a login password or skips that step. The phone number comes from the
 * intent extra. If that is empty, it comes from UserSession.userInfo, which is first restored from
 * the JSON stored under "params_user" when the session has none. The listeners share the binding
 * and this activity, and the confirm handler also gets the phone. Leaving by skip, back icon or
 * system back ends on HomeActivity.
 */
package com.lormevio.qygf.ui.act.login

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import androidx.activity.addCallback
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.ActivityLoginSetPasswordBinding
import com.lormevio.qygf.ui.act.ClickActionHandler
import com.lormevio.qygf.ui.act.ClickDispatcher
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.SpHelper
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.UserSession

class LoginSetPasswordActivity : BasicVBActivity<ActivityLoginSetPasswordBinding>() {

    companion object {
        /**
         * Allows 8 to 15 characters, only letters and digits, with at least one of each. For
         * example, "abc12345" matches, "abcdefgh" fails for lack of a digit and "abc 1234" fails
         * on the space.
         */
        @JvmField
        val passwordRegex = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,15}$".toRegex()

        @JvmStatic
        fun updateConfirmButton(activity: LoginSetPasswordActivity, binding: ActivityLoginSetPasswordBinding) {
            binding.tvConfirm.isEnabled = binding.etPwd.text.isNotEmpty() && binding.etPwd2.text.isNotEmpty()
        }
    }
    /**
     * The new task cleared of older activities means back from home cannot return to the login
     * screens.
     */
    fun goToHome() {
        UserSession.markPasswordGuideCompleted()
        startActivity(Intent(this, HomeActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
    }


    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(true)
        var phone = com.bumptech.glide.c_2.H(intent.getStringExtra("params_key_phone"))
        if (phone.isEmpty()) {
            if (UserSession.userInfo == null) {
                SpHelper.getInstance().getString("params_user")?.also { s ->
                    UserSession.userInfo = GsonUtils.fromJson(s, UserInfo::class.java)
                }
            }
            // Stays empty when neither the extra nor a stored user gives a phone.
            phone = UserSession.userInfo?.phone.orEmpty()
        }
        // Marked on opening the screen, so the guide counts as done even if the user leaves
        // without setting a password.
        UserSession.markPasswordGuideCompleted()
        // System back does what the back icon does: leave for home.
        onBackPressedDispatcher.addCallback(this) { goToHome() }
        mViewBind.apply {
            tvPhoneTip.text = getString(R.string.tip_reset_pwd_phone, com.bumptech.glide.c_2.Z(phone))
            etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            etPwd2.transformationMethod = PasswordTransformationMethod.getInstance()

            // Underlines the skip text so it reads as a link.
            tvSkip.paintFlags = tvSkip.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            ivBack.setOnClickListener(ClickDispatcher(3, this@LoginSetPasswordActivity))
            // Each password field gets its own watcher, told apart by the last argument.
            etPwd.addTextChangedListener(SetPasswordTextWatcher(this, this@LoginSetPasswordActivity, 0))
            etPwd2.addTextChangedListener(SetPasswordTextWatcher(this, this@LoginSetPasswordActivity, 1))

            ivPwdStatus.setOnClickListener(SetPwdVisibilityClickListener(this, 0))
            ivPwdStatus2.setOnClickListener(SetPwdVisibilityClickListener(this, 1))
            tvConfirm.setOnClick(ClickActionHandler(29, this@LoginSetPasswordActivity, phone))

            tvSkip.setOnClick(LoginActionDispatcher(3, this@LoginSetPasswordActivity))
        }
    }
}
