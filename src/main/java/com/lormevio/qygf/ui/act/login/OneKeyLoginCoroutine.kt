/*
 * Sends the one-key login token to "login/get-mobile-login" on the IO dispatcher and waits for the
 * LoginInfo. It then passes the LoginInfo to the activity to log in and open home, and finally
 * closes the auth helper's login page.
 */
package com.lormevio.qygf.ui.act.login

import com.drake.net.internal.NetDeferred
import com.lormevio.qygf.ui.act.QueryParamSetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.common.AppUtils

class OneKeyLoginCoroutine(private val activity: LoginOneKeyActivity, private val token: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val loginRes = NetDeferred(scope.async(AppUtils.asyncContext(Dispatchers.IO))
        {
            LoginInfoRequestCoroutine("login/get-mobile-login", null, QueryParamSetter(token, 5)).invoke(this)
        }).await()
        activity.loginAndEnterHome(scope, loginRes)
        // Runs only after loginAndEnterHome returns, so an exception from the request or the login
        // step leaves the login page open.
        activity.authHelper.quitLoginPage()
    }
}
