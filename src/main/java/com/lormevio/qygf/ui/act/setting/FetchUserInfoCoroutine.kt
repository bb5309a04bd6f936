/*
 * Loads the current user's data from the server and uses it to choose the next log-off screen.
 * invoke runs GetUserDataRequest on an IO-based dispatcher and waits for its UserInfo. It then
 * stores the result in UserSession and PrefsManager, restores the login info if it is missing, and
 * opens the success or confirmation activity. GetUserDataRequest builds a POST body request, runs
 * it and converts the reply to UserInfo.
 */
package com.lormevio.qygf.ui.act.setting

import android.content.Intent
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.helper.UserSession
import app.activity.CommonUtils2
import app.common.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class FetchUserInfoCoroutine(
    private val activity: MineSettingActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val  result = NetDeferred(scope.async(AppUtils.addDefaultElement(Dispatchers.IO)) {
            GetUserDataRequest("user/get-user-data").invoke(this)
        }).await()
        if (result != null) {
            UserSession.userInfo = result
            val uuid = result.customerCode
            // The customer code is stored on its own under params_user_uuid, and the whole object
            // is stored under params_user.
            PrefsManager.getInstance().putString("params_user_uuid", uuid)
            PrefsManager.getInstance().putObject(result, "params_user")

            // The login info is read back from the params_login JSON only when the session lacks
            // it, so saveLoginAccount still gets it after a session reset. If nothing is stored,
            // it stays null.
            if (UserSession.loginInfo == null) {
                PrefsManager.getInstance().getString("params_login")?.let {
                    UserSession.loginInfo = GsonUtils.fromJson(it, LoginInfo::class.java)
                }
            }

            CommonUtils2.saveLoginAccount(UserSession.loginInfo, result)
        }

        // A user already marked logoff goes to the success screen; any other user goes to the
        // confirmation screen.
        if (result.logoff) {
            activity.startActivity(Intent(activity, SettingLogoffSuccessActivity::class.java))
        } else {
            activity.startActivity(Intent(activity, SettingLogoffConfirmActivity::class.java))
        }
    }

    class GetUserDataRequest(
        private val path: String,
        private val tag: Any? = null,
        private val block: (BodyRequest.() -> Any?)? = null
    ) {
        @OptIn(ExperimentalStdlibApi::class)
        suspend fun invoke(  scope: CoroutineScope): UserInfo {
            // The order matters. Path, POST and group/tag are set first, then the caller's block
            // may change them, and the global interceptor runs last so it sees the finished
            // request.
            val request = AppUtils.newBodyRequest(scope).apply {
                setPath(this@GetUserDataRequest.path)
                method = Method.POST
                AppUtils.setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler, this, this@GetUserDataRequest.tag)

                block?.invoke(this)
                NetConfig.requestInterceptor?.interceptor(this)
            }
            val response = AppUtils.execute(
                request,
                AppUtils.prepareCall(UserInfo::class.java, request.okHttpRequest, request)
            )
            // Cancellation and NetException are rethrown unchanged so they keep their type. Any
            // other failure while converting is wrapped in a ConvertException that carries the
            // response.
            try {
                return response.request.converter()
                    .onConvert<UserInfo>(typeOf<UserInfo>().javaType, response) as UserInfo
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            }
        }
    }
}
