/*
 * Drives a phone-and-password login screen. initView wires the views to companion-object handlers,
 * which call back into the fragment or its binding. Any action that needs consent goes through
 * runAfterAgreement: it runs at once if the agreement box is checked, otherwise it goes to a
 * privacy dialog. Password login checks the input and posts the credentials. The result then
 * either goes to a hosting LoginOneKeyActivity, or the fragment stores login and user data itself
 * before opening the home screen.
 */
package com.lormevio.qygf.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.bumptech.glide.StringUtils
import com.bumptech.glide.withPrivacy
import com.drake.net.Post
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.FragmentLoginPwdBinding
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.ui.act.DispatchClickListener
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.ui.act.InputTextWatcher
import com.lormevio.qygf.ui.act.RequestParamsInitializer
import com.lormevio.qygf.ui.act.UiActionDispatcher
import com.lormevio.qygf.ui.act.login.LoginActionDispatcher
import com.lormevio.qygf.ui.act.login.LoginForgetPwdActivity
import com.lormevio.qygf.ui.act.login.LoginFunctionDispatcher
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.showKeyboard
import com.lormevio.qygf.utils.ext.togglePasswordVisibility
import com.lormevio.qygf.utils.helper.SessionManager
import com.lormevio.qygf.utils.showToast
import app.activity.CommonUtils2
import app.ui.listener.TypedTextWatcher

class LoginPwdFragment : BasicVBFragment<FragmentLoginPwdBinding>() {

    /**
     * The handlers are static, so each one takes the fragment or the binding it acts on as an
     * argument instead of capturing it.
     */
    companion object {
        @JvmStatic
        fun onLoginClick(fragment: LoginPwdFragment, it: View) {
            // loginWithPassword starts only after the agreement box is checked or the privacy
            // dialog has been passed.
            fragment.runAfterAgreement(fragment::loginWithPassword)
        }

        @JvmStatic
        fun onForgetPwdClick(fragment: LoginPwdFragment, it: View) {
            // A detached fragment has no context, so the tap does nothing.
            fragment.context?.let { context ->
                context.startActivity(
                    Intent(
                        context,
                        LoginForgetPwdActivity::class.java
                    )
                )
            }
        }

        @JvmStatic
        fun onAgreementChecked(fragment: LoginPwdFragment, action: () -> Unit) {
            // A dialog callback can arrive after the fragment is detached or its view is
            // destroyed; in that case the box is not ticked and the action is not run.
            if (!fragment.isAdded || fragment.view == null) return

            // Ticking the box first means later runAfterAgreement calls skip the dialog and run
            // directly.
            fragment.mViewBind.cpAgree.isChecked = true
            action.invoke()
        }

        @JvmStatic
        fun onClearPhoneClick(binding: FragmentLoginPwdBinding, it: View) {
            binding.etPhone.setText("")
        }

        @JvmStatic
        fun onSwitchPhoneClick(binding: FragmentLoginPwdBinding, fragment: LoginPwdFragment, it: View) {
            val act = fragment.activity as? LoginOneKeyActivity
            // Tab 0 is selected with the phone typed here; nothing happens if the host is another
            // activity.
            act?.selectTab(0, binding.etPhone.text.toString())
        }

        @JvmStatic
        fun onPwdStatusClick(binding: FragmentLoginPwdBinding, fragment: LoginPwdFragment, it: View) {
            binding.etPwd.togglePasswordVisibility()
            // The toggle runs first, because updatePwdStatus reads the transformation method that
            // the toggle leaves behind.
            fragment.updatePwdStatus()
        }

        @JvmStatic
        fun onLoginError(scope: AndroidScope, it: Throwable) {
            scope.catchResError(it)
        }

        @JvmStatic
        fun requestOneKeyToken(fragment: LoginPwdFragment) {
            val act = fragment.activity as? LoginOneKeyActivity
            act?.apply {
                // The host's loginFlag is set before the token request is started.
                loginFlag = true
                authHelper.getLoginToken(act, 5000)
            }
        }

        @JvmStatic
        fun onOneKeyClick(fragment: LoginPwdFragment, it: View) {
            fragment.runAfterAgreement { requestOneKeyToken(fragment) }
        }
    }

    private fun loginWithPassword() {
        val phone = mViewBind.etPhone.text.toString()
        // The phone is checked before the password, and the first failure shows its toast and
        // stops the login.
        if (!StringUtils.isPhone(phone)) {
            showToast(getString(R.string.error_phone_format))
            return
        }

        val pwd = mViewBind.etPwd.text.toString()
        // A 7-character password is rejected here, and an 8-character one passes.
        if (pwd.length < 8) {
            showToast(getString(R.string.error_pwd_length_format))
            return
        }

        scopeDialog {
            // await suspends inside the dialog scope; a failed request skips the rest and goes to
            // the handler given to catch.
            val loginInfo = Post<LoginInfo>("login/password-login", null, RequestParamsInitializer(4, phone, pwd)).await()
            val act = (activity as? LoginOneKeyActivity)
            if (act != null) {
                // The one-key host completes the login itself, so the local session and prefs
                // steps below are skipped.
                act.loginAndEnterHome(this, loginInfo)
                return@scopeDialog
            }
            // Without that host, the login result is kept in the session and saved under
            // "params_login" before user data is fetched.
            SessionManager.loginInfo = loginInfo
            PrefsManager.getInstance().putObject(loginInfo, "params_login")

            // 获取用户数据
            val userInfo = Post<UserInfo>("user/get-user-data").await()
            if (userInfo != null) {
                SessionManager.userInfo = userInfo
                PrefsManager.getInstance().putString("params_user_uuid", userInfo.customerCode)
                PrefsManager.getInstance().putObject(userInfo, "params_user")
                // Fallback: if the session holds no login info, it is rebuilt from the JSON stored
                // under "params_login".
                if (SessionManager.loginInfo == null) {
                    val json = PrefsManager.getInstance().getString("params_login")
                    if (json != null) {
                        SessionManager.loginInfo = GsonUtils.fromJson(json, LoginInfo::class.java) as LoginInfo
                    }
                }
                // The account is saved with the login info and the user data together.
                CommonUtils2.saveLoginAccount(
                    SessionManager.loginInfo,
                    userInfo
                )
            }
            // 打开首页
            activity?.let { act -> HomeActivity.invoke(act) }
        }.catch(LoginFunctionDispatcher(22))
    }

    private fun privacyText() {
        val tvPrivacy = mViewBind.tvPrivacy
        // The privacy text handling gets the label's current text together with the view that
        // shows it.
        context?.let { it.withPrivacy(tvPrivacy.text.toString(), tvPrivacy) }
    }

    private fun runAfterAgreement(action: () -> Unit) {
        if (mViewBind.cpAgree.isChecked) {
            action.invoke()
            return
        }
        // With no context the action is dropped without any notice.
        val act = (context) ?: return
        // The dialog gets the pending action so it can run it once the user agrees.
        DialogUtils.showPrivacyDialog(act, UiActionDispatcher(12, this, action))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The phone field takes focus and opens the keyboard as soon as the view is built.
        mViewBind.etPhone.requestFocus()
        mViewBind.etPhone.showKeyboard()
        mViewBind.etPhone.addTextChangedListener(TypedTextWatcher(4, mViewBind))
        mViewBind.etPwd.addTextChangedListener(InputTextWatcher(4, mViewBind, this))
        privacyText()

        // The password starts masked; updatePwdStatus treats this non-null method as the hidden
        // state.
        mViewBind.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        mViewBind.tvForgetPwd.setOnClick { onForgetPwdClick(this, it) }
        mViewBind.ivPwdStatus.setOnClick { onPwdStatusClick(mViewBind, this, it) }
        mViewBind.ivClear.setOnClick { onClearPhoneClick(mViewBind, it) }
        mViewBind.tvLoginSwitchPhone.setOnClick { onSwitchPhoneClick(mViewBind, this, it) }
        mViewBind.tvLogin.setOnClick { onLoginClick(this, it) }
        mViewBind.tvOneKey.setOnClick { onOneKeyClick(this, it) }
    }

    /**
     * 切换后的密码状态
     */
    fun updatePwdStatus() {
        // A null transformation means the password text is visible, so the show icon is used; any
        // method set gives the hide icon.
        val pwdMethod = mViewBind.etPwd.transformationMethod
        mViewBind.ivPwdStatus.setImageResource(
            if (pwdMethod == null) {
                R.drawable.ic_pwd_show_white
            } else {
                R.drawable.ic_pwd_hide_white
            }
        )
    }

    fun setPhone(phone: String) {
        // An empty phone is ignored and leaves the field as it is.
        if (phone.isNotEmpty()) {
            // Returning on the same text stops the field from being reset and the cursor from
            // moving.
            if (mViewBind.etPhone.text.toString() == phone) {
                return
            }

            mViewBind.etPhone.setText(phone)
            // The cursor is put after the last digit, for example at 11 for an 11-digit number.
            mViewBind.etPhone.setSelection(phone.length)
        }
    }

    fun hideOneKey() {
        mViewBind.tvOneKey.hide()
    }
}
