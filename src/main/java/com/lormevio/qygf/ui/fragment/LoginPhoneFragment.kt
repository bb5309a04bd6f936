/*
 * Runs the phone-number login page. Getting a code and starting one-key login both pass through
 * runAfterAgreement. If the agreement box is unchecked, it shows the privacy dialog, and that
 * dialog's callback checks the box and then runs the held action. One-key login and switching tabs
 * work only when the host activity is LoginOneKeyActivity; under any other host they do nothing.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import android.view.View
import com.bumptech.glide.c_2
import com.bumptech.glide.ScreenHelper
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.databinding.FragmentLoginPhoneBinding
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.sendVerifyCode
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.showKeyboard
import app.activity.ShareHelper
import app.ui.listener.TypedTextWatcher

class LoginPhoneFragment : BasicVBFragment<FragmentLoginPhoneBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.run {
            // Focuses the phone field and opens the keyboard so the user can type at once.
            etPhone.requestFocus()
            etPhone.showKeyboard()
            etPhone.addTextChangedListener(TypedTextWatcher(3, this))
            privacyText()

            tvGetCode.setOnClick { onGetCodeClick(it) }
            ivClear.setOnClick { clearPhoneInput(this, it) }
            tvLoginSwitchPwd.setOnClick { submitPhoneToOneKey(this, it) }
            tvOneKey.setOnClick { startAfterAgreement(it) }
        }
    }

    /**
     * The clicked view is ignored; the code is requested only after the agreement is accepted.
     */
    fun onGetCodeClick(v: View) {
        runAfterAgreement(::requestVerifyCode)
    }

    internal fun startOneKeyLogin() {
        val owner = activity
        if (owner is LoginOneKeyActivity) {
            // Sets loginFlag on the host before asking its auth helper for a login token.
            owner.loginFlag = true
            owner.getAuthHelper().getLoginToken(owner, 5000)
        }
    }

    internal fun requestVerifyCode() {
        val phone = mViewBind.etPhone.text.toString()
        // If c_2.R rejects the typed number, a format toast is shown and no code is sent.
        if (!c_2.R(phone)) {
            AppUtils.showToast(getString(R.string.error_phone_format))
            return
        }

        // The code is sent for the "login" purpose, and the verify-code page opens only from the
        // success callback.
        sendVerifyCode(phone, "login") {
            openVerifyCodePage(phone)
        }
    }

    private fun openVerifyCodePage(phone: String) {
        context?.let {
            ShareHelper.startVerifyCode(
                it, phone, (activity as? LoginOneKeyActivity)?.isAccountLogin == true, 4
            )
        }
    }

    fun startAfterAgreement(v: View) {
        runAfterAgreement {
            startOneKeyLogin()
        }
    }

    private fun runAfterAgreement(action: () -> Unit) {
        if (mViewBind.cpAgree.isChecked) {
            action()
            return
        }
        // With no context, the method returns without a dialog and the action never runs.
        DialogUtils.showPrivacyDialog(context ?: return) {
            checkAgreementAndRun(action)
        }
    }

    private fun checkAgreementAndRun(action: () -> Unit) {
        // The dialog callback can arrive after the fragment is detached or its view is destroyed;
        // this guard keeps mViewBind from being touched then. Checking the box means later taps
        // skip the dialog.
        if (!isAdded || view == null) return
        mViewBind.cpAgree.isChecked = true
        action()
    }

    fun setPhone(phone: String) {
        // An empty phone is ignored. Matching text is left alone so the watcher and cursor are not
        // disturbed. Otherwise the cursor moves to the end.
        if (phone.isEmpty()) return
        if (mViewBind.etPhone.text.toString() == phone) return
        mViewBind.etPhone.setText(phone)
        mViewBind.etPhone.setSelection(phone.length)
    }

    private fun privacyText() {
        val tvPrivacy = mViewBind.tvPrivacy
        context?.let {
            // Passes the current text of tvPrivacy so linkAgreements can work on the same view.
            ScreenHelper.linkAgreements(it, tvPrivacy.text.toString(), tvPrivacy)
        }
    }

    fun hideOneKey() {
        mViewBind.tvOneKey.hide()
    }

    private fun clearPhoneInput(binding: FragmentLoginPhoneBinding, v: View) {
        binding.etPhone.setText("")
    }

    private fun submitPhoneToOneKey(binding: FragmentLoginPhoneBinding, v: View) {
        (activity as? LoginOneKeyActivity)?.selectTab(1, binding.etPhone.text.toString())
    }
}
