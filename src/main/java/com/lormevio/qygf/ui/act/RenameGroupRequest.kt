/*
 * Sends a POST to the given path and converts the reply into a nullable list of EmptyBean. The
 * request is created from the calling scope, tagged, changed by the block, and passed through any
 * global interceptor. It is then given the expected result type and executed.
 */
package com.lormevio.qygf.ui.act

import app.AppUtils
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 重命名分组
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.RenameGroupRequest(
    path: String,
    tag: Any? = null, block: (BodyRequest.() -> Any?)? = null
): MutableList<EmptyBean>? {
    val request = AppUtils.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    AppUtils.setRequestGroupAndTag(this.coroutineContext, CoroutineExceptionHandler, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val okHttpRequest = request.okHttpRequest
    // Records the expected result type on the OkHttp request before the call is built and
    // executed.
    okHttpRequest.setKType(typeOf<MutableList<EmptyBean>?>())

    val okResponse = AppUtils.executeCall(request, request.buildRequest())
    try {
        return okResponse.request.converter()
            .onConvert<Any>(typeOf<MutableList<EmptyBean>?>().javaType, okResponse) as MutableList<EmptyBean>?
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Conversion errors other than cancellation or network errors are wrapped with the
        // response as a ConvertException.
        throw ConvertException(okResponse, cause = e)
    }
}
