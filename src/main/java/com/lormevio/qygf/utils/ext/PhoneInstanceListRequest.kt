/*
 * Sends a POST request on the calling coroutine and converts the response body to a
 * MutableList<PhoneInstance>. The request takes its path, tag and optional block, then passes
 * through the global request interceptor. After that, the target type is attached so the converter
 * knows what to build. Cancellation and NetException pass through unchanged, and any other failure
 * is wrapped in a ConvertException that carries the response.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.lormevio.qygf.bean.res.PhoneInstance
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal class PhoneInstanceListRequest(
    private val path: String,
    private val tag: Any?,
    private val block: ((BodyRequest) -> Unit)?
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun CoroutineScope.invoke(): MutableList<PhoneInstance> {
        // Stops before any request is built if the scope is already cancelled.
        ensureActive()
        val r = BodyRequest()
        r.setPath(this@PhoneInstanceListRequest.path)
        r.method = Method.POST
        r.setGroup(coroutineContext[CoroutineExceptionHandler])
        r.tag(tag)
        block?.invoke(r)
        //拦截器
        NetConfig.requestInterceptor?.interceptor(r)
        r.okHttpRequest.setKType(typeOf<MutableList<PhoneInstance>>())
        // OkHttp's execute() blocks the current thread until the response arrives.
        val response = r.okHttpClient.newCall(r.buildRequest()).execute()
        try {
            return response.request.converter()
                .onConvert<Any>(typeOf<MutableList<PhoneInstance>>().javaType, response) as MutableList<PhoneInstance>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }
}
