package com.lormevio.qygf.ui.act.login

import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.widgets.SplitEditTextView

/**
 * Submits the code once all boxes of the code input are filled, in the login type, account flag
 * and phone the verify screen was opened with. A failure shows the server's message; a failed
 * login outside an account switch also drops the stored session.
 */
class VerifyInputListener(
    private val activity: LoginVerifyCodeActivity,
    private val loginType: String,
    private val isAccountLogin: Boolean,
    private val phone: String
) : SplitEditTextView.OnInputListener {
    override fun onInputFinished(content: String) {
        activity.scopeDialog(block = LoginSubmitBlock(loginType, isAccountLogin, activity, phone, content))
            .catch(LoginCatchHandler(loginType, isAccountLogin))
    }
}
