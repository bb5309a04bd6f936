/*
 * Builds a POST body request on the given scope and lets the caller's block and the global
 * interceptor adjust it. It then executes the request and converts the response into UserInfo.
 */
package com.lormevio.qygf.utils.helper

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.res.UserInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import app.common.AppUtils
import java.util.concurrent.CancellationException

internal object UserInfoRequest {
    suspend fun request(
        scope: CoroutineScope,
        path: String,
        tag: Any?,
        block: (BodyRequest.() -> Unit)?
    ): UserInfo {
        val request = AppUtils.newBodyRequest(scope)
        request.setPath(path)
        request.method = Method.POST
        AppUtils.setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler, request, tag)
        // The caller's block runs before the global interceptor, so the interceptor sees the final
        // request.
        block?.invoke(request)
        NetConfig.requestInterceptor?.interceptor(request)
        val response = AppUtils.executeCall(
            request,
            AppUtils.buildRequestWithKType(UserInfo::class.java, request.okHttpRequest, request)
        )
        // Cancellation and network errors pass through unchanged. Any other conversion failure,
        // including a result that is null or not a UserInfo, is wrapped in a ConvertException
        // carrying the response.
        try {
            return response.request.converter().onConvert<Any?>(UserInfo::class.java, response) as UserInfo
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }
}
