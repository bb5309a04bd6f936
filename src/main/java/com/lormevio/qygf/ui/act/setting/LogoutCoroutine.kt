/*
 * Logs the current account out on the server and then locally. invoke runs LogoutRequest on an
 * IO-based dispatcher and waits for it. After that it calls UserSession.logout with the account id
 * given at construction. LogoutRequest posts to its path and converts the reply to a list of
 * EmptyBean.
 */
package com.lormevio.qygf.ui.act.setting

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.utils.helper.UserSession
import app.common.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class LogoutCoroutine(
    private val currentAccountUserId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = NetDeferred(scope.async(AppUtils.addDefaultElement(Dispatchers.IO)) {
            LogoutRequest("login/logout-login").invoke(this)
        }).await()

        // This runs only once the awaited request has returned, so the local logout follows the
        // server call.
        UserSession.logout(currentAccountUserId, true)
    }

    class LogoutRequest(
        private val path: String,
        private val tag: Any? = null,
        private val block: (BodyRequest.() -> Any?)? = null
    ) {
        @OptIn(ExperimentalStdlibApi::class)
        suspend fun invoke( scope: CoroutineScope): MutableList<EmptyBean> {
            // As in the other requests, the caller's block runs after path, method and tag are
            // set, and the global interceptor sees the final request.
            val request = AppUtils.newBodyRequest(scope).apply {
                setPath(this@LogoutRequest.path)
                method = Method.POST
                AppUtils.setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler, this, this@LogoutRequest.tag)

                block?.invoke(this)
                NetConfig.requestInterceptor?.interceptor(this)
            }
            val response = AppUtils.execute(
                request,
                AppUtils.prepareGenericCall(EmptyBean::class.java, List::class.java, request.okHttpRequest, request)
            )
            // Cancellation and network errors pass through as they are; any other conversion
            // failure becomes a ConvertException.
            try {
                return response.request.converter()
                    .onConvert<MutableList<EmptyBean>>(typeOf<MutableList<EmptyBean>>().javaType, response) as MutableList<EmptyBean>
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
