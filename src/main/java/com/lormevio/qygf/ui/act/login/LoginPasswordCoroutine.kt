/*
 * Signs a user in with phone and password, loads the account profile, and then opens the home
 * screen. The login response goes into the in-memory session and into preferences before the
 * profile request is sent, because each request is awaited before the next step. A returned
 * profile is stored the same way and the account is saved through a helper. The current activity
 * is replaced last.
 */
package com.lormevio.qygf.ui.act.login

import android.content.Intent
import com.drake.net.Post
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.ui.act.RequestParamsInitializer
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.helper.UserSession
import app.activity.CommonUtils2
import kotlinx.coroutines.CoroutineScope

class LoginPasswordCoroutine(
    private val activity: LoginPwdActivity,
    private val phone: String,
    private val pwd: String
) {
    suspend fun login(scope: CoroutineScope) {
        val requestParams = RequestParamsInitializer(4, phone, pwd)
        val loginDeferred = scope.Post<LoginInfo>("login/password-login", null, requestParams)
        // If the login request fails, await rethrows and none of the later steps run, so nothing
        // is stored and the activity stays open.
        val loginData = loginDeferred.await()
        UserSession.loginInfo = loginData
        PrefsManager.getInstance().putObject(loginData, "params_login")

        val userDeferred = scope.Post<UserInfo>("user/get-user-data", null, null)
        val userData = userDeferred.await()
        // A null profile skips storing and account saving, but the home screen below still opens.
        if (userData != null) {
            UserSession.userInfo = userData
            PrefsManager.getInstance().putString("params_user_uuid", userData.customerCode)
            PrefsManager.getInstance().putObject(userData, "params_user")

            // Restore the cached login info if the session lost it
            if (UserSession.loginInfo == null) {
                val loginInfoStr = PrefsManager.getInstance().getString("params_login")
                if (loginInfoStr != null) {
                    UserSession.loginInfo =
                        GsonUtils.fromJson(loginInfoStr, LoginInfo::class.java)
                }
            }
            CommonUtils2.saveLoginAccount(
                UserSession.loginInfo,
                userData
            )
        }

        activity.startActivity(Intent(activity, HomeActivity::class.java))
        activity.finish()
    }
}
