/*
 * Builds a POST request for the given path, sends it and turns the response into a LoginInfo, as a
 * suspend call run with the caller's coroutine scope. The request gets its path, method, group and
 * tag first, then the caller's block, then the global interceptor, so the interceptor sees
 * whatever the block set. Conversion errors other than cancellation and network errors are wrapped
 * in ConvertException, which keeps the response.
 */
package com.lormevio.qygf.ui.act.login

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.res.LoginInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.common.AppUtils
import java.util.concurrent.CancellationException

/**
 * 数据请求
 * @property block Function1<BodyRequest, Unit>
 */
class LoginInfoRequestCoroutine(private val path: String, private val tag: Any?, private val block: (BodyRequest.() -> Any?)?) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke(scope: CoroutineScope): LoginInfo {
        val request = AppUtils.newBodyRequest(scope)
        request.setPath(path)
        request.method = Method.POST
        AppUtils.setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler, request, tag)
        block?.invoke(request)
        // The interceptor runs last, so it can read or override anything the block put on the
        // request.
        NetConfig.requestInterceptor?.interceptor(request)
        val response = AppUtils.execute(request, AppUtils.bindResultType(LoginInfo::class.java, request.okHttpRequest, request))
        // Cancellation and NetException are rethrown as they are, so coroutine cancellation and
        // network errors are not reported as conversion errors.
        try {
            return response.request.converter().onConvert<LoginInfo>(typeOf<LoginInfo>().javaType, response) as LoginInfo
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }
}
