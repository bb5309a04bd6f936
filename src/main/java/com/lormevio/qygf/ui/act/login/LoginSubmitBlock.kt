/*
 * Submits a phone verification code as a suspend block run in a coroutine scope, taking one of two
 * paths chosen by type. For any type other than the login constant it posts the code to the
 * password-code endpoint, then opens the reset-password screen with the phone and closes this one.
 * For login it posts to the phone-code login endpoint and passes the returned LoginInfo to
 * LoginRepository.loginWith. It then opens either the set-password screen or home, depending on
 * SessionManager.
 */
package com.lormevio.qygf.ui.act.login

import android.content.Intent
import com.lormevio.qygf.ui.act.RequestParamsInitializer
import com.lormevio.qygf.utils.helper.LoginRepository
import com.lormevio.qygf.utils.helper.SessionManager
import kotlinx.coroutines.CoroutineScope

class LoginSubmitBlock(
    private val type: String,
    private val isAccountLogin: Boolean,
    private val activity: LoginVerifyCodeActivity,
    private val phone: String,
    private val code: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the exact login constant takes the login path; any other type, an empty string
        // included, goes to password reset.
        if (type != "params_value_login_type_login") {
            // Verify the code, then continue to the password reset page
            scope.PasswordCodeLoginRequest(
                "login/password-code",
                null,
                RequestParamsInitializer(7, phone, code)
            ).await()
            // Reached only after await() returns, so navigation follows the completed request.
            val intent = Intent(activity, LoginResetPwdActivity::class.java)
            intent.putExtra("params_key_phone", phone)
            activity.startActivity(intent)
            // Finishing after startActivity removes the code screen from the back stack, so Back
            // from the reset page skips it.
            activity.finish()
            return
        }
        val info = scope.PhoneCodeLoginRequest(
            "login/phone-code-login",
            null,
            RequestParamsInitializer(6, phone, code)
        ).await()
        // This branch does not finish the activity itself; the ScreenHelper calls below receive it
        // instead.
        LoginRepository.loginWith(scope, info, isAccountLogin)
        if (SessionManager.needsInitialPasswordGuide()) {
            com.bumptech.glide.ScreenHelper.openSetPassword(activity, phone)
        } else {
            com.bumptech.glide.ScreenHelper.openHomeAfterLogin(activity)
        }
    }
}
