/*
 * Sends a POST to the given path and converts the response body into a list of EmptyBean. The
 * request is created from the calling scope and tagged with its coroutine context. It is then
 * changed by the optional block, passed through any global interceptor, and executed.
 */
package com.lormevio.qygf.ui.act

import app.AppUtils
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 清除历史记录
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.DeleteSearchLogRequest(
    path: String, tag: Any? = null, block: (BodyRequest.() -> Any?)? = null
): MutableList<EmptyBean> {
    val request = AppUtils.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    AppUtils.setRequestGroupAndTag(this.coroutineContext, CoroutineExceptionHandler, request, tag)
    block?.invoke(request)
    // Runs after block, so the interceptor sees the caller's changes before the OkHttp request is
    // read.
    NetConfig.requestInterceptor?.interceptor(request)
    val okRequest = request.okHttpRequest

    val okResponse = AppUtils.executeCall(
        request,
        AppUtils.buildTypedRequest(EmptyBean::class.java, List::class.java, okRequest, request)
    )
    try {
        return okResponse.request.converter()
            .onConvert<Any>(typeOf<MutableList<EmptyBean>>().javaType, okResponse) as MutableList<EmptyBean>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Cancellation and network exceptions pass through unchanged; any other conversion error
        // becomes a ConvertException tied to the response.
        throw ConvertException(okResponse, cause = e)
    }
}
