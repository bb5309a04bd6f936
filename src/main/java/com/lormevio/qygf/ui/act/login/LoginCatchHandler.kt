/*
 * Handles errors from a login request scope: for a non-silent request of the login type it first
 * clears the in-memory login info and the stored login params, then hands the error to the shared
 * response-error handling.
 */
package com.lormevio.qygf.ui.act.login

import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.utils.SpHelper
import com.lormevio.qygf.utils.helper.SessionManager

class LoginCatchHandler(
    private val loginType: String,
    private val silent: Boolean
) : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, error: Throwable) {
        if (loginType == "params_value_login_type_login" && !silent) {
            SessionManager.loginInfo = null
            SpHelper.getInstance().remove("params_login")
        }
        scope.catchResError(error)
    }
}
