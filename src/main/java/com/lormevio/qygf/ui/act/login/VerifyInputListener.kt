package com.lormevio.qygf.ui.act.login

import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.widgets.SplitEditTextView

/**
 * Submits the code once all boxes of the code input are filled, in the login type, account flag
 * and phone the verify screen was opened with.
 */
class VerifyInputListener(
    private val activity: LoginVerifyCodeActivity,
    private val loginType: String,
    private val isAccountLogin: Boolean,
    private val phone: String
) : SplitEditTextView.OnInputListener {
    override fun onInputFinished(content: String) {
        activity.scopeDialog(block = LoginSubmitBlock(loginType, isAccountLogin, activity, phone, content))
    }
}
