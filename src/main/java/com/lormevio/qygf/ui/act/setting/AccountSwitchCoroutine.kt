/*
 * Refreshes the login token for a saved account and, once that succeeds, opens the home screen
 * from the given activity. run wraps RefreshTokenAction in LoginRepository.withLoginState; the
 * action builds a RefreshTokenRequest, awaits it off the calling coroutine and hands the converted
 * RefreshTokenRes to LoginRepository.loginWith. RefreshTokenRequest configures the POST in a fixed
 * order (path, method, group and tag, caller block, global interceptor), executes it and converts
 * the body.
 */
package com.lormevio.qygf.ui.act.setting

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.res.RefreshTokenRes
import com.lormevio.qygf.bean.res.SavedLoginAccount
import com.lormevio.qygf.ui.act.login.LoginActionDispatcher
import com.lormevio.qygf.utils.helper.LoginRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.common.AppUtils
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class AccountSwitchCoroutine(private val activity: AccountSwitchActivity, private val account: SavedLoginAccount) {

    suspend fun run(scope: CoroutineScope) {
        // The switch only runs through LoginRepository.withLoginState. If the refresh throws, the
        // next line is skipped.
        LoginRepository.withLoginState { RefreshTokenAction(scope, account)() }
        com.bumptech.glide.ScreenHelper.openHomeAfterLogin(activity)
    }

    class RefreshTokenAction(
        private val scope: CoroutineScope,
        private val account: SavedLoginAccount
    ) {
        suspend operator fun invoke() {
            // The dispatcher is passed as the request's configuration block, so it runs against
            // the BodyRequest after the method and tag are set and before the global interceptor.
            val dispatcher = LoginActionDispatcher(10, account)
            // The tag is null, so setRequestGroupAndTag receives no caller tag for this call.
            val request = RefreshTokenRequest("login/new-refresh-token", null, dispatcher)
            // The call runs on Dispatchers.IO under a supervisor job. await rethrows its failure
            // here, so loginWith is reached only with a converted response.
            val refreshRes = NetDeferred(scope.async(AppUtils.asyncContext(Dispatchers.IO)) { request.execute(this) }).await()

            val loginInfo = refreshRes.toLoginInfo()
            // loginWith gets the caller's scope, not the IO-dispatched async scope that ran the
            // request.
            LoginRepository.loginWith(scope, loginInfo, false)
        }

        class RefreshTokenRequest(
            private val path: String,
            private val tag: Any?,
            private val block: (BodyRequest.() -> Any?)?
        ) {
            @OptIn(ExperimentalStdlibApi::class)
            suspend fun execute(scope: CoroutineScope): RefreshTokenRes {
                val request = AppUtils.newBodyRequest(scope)
                request.setPath(path)
                request.method = Method.POST
                AppUtils.setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler, request, tag)
                block?.invoke(request)
                // The interceptor runs last, so it sees any changes the block made; with no
                // interceptor configured this step is skipped.
                NetConfig.requestInterceptor?.interceptor(request)
                val response = AppUtils.executeCall(request, AppUtils.buildRequestWithKType(RefreshTokenRes::class.java, request.okHttpRequest, request))
                // CancellationException and NetException propagate unchanged; any other conversion
                // failure is wrapped in ConvertException carrying the response, so callers see one
                // exception type for a body that cannot be converted.
                return try {
                    response.request.converter().onConvert<RefreshTokenRes>(typeOf<RefreshTokenRes>().javaType, response) as RefreshTokenRes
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
}
