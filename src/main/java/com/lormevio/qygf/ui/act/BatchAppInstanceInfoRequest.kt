/*
 * Performs one blocking POST to the given path and converts the response body into a mutable list
 * of BatchAppInstanceInfo. The caller's block configures the request first, then the global
 * interceptor runs, then the expected type is attached. The call then runs synchronously on the
 * calling thread through OkHttp's execute.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.lormevio.qygf.bean.res.BatchAppInstanceInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class BatchAppInstanceInfoRequest(
    private val path: String,
    private val tag: Any?,
    private val block: ((BodyRequest) -> Any?)?
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun CoroutineScope.invoke(): MutableList<BatchAppInstanceInfo> {
        coroutineContext.ensureActive()
        val request = BodyRequest()
        request.setPath(path)
        request.method = Method.POST
        request.setGroup(coroutineContext[CoroutineExceptionHandler])
        request.tagOf(tag)
        block?.invoke(request)
        // The interceptor runs after block, so it sees and can override any per-call settings that
        // block made.
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<MutableList<BatchAppInstanceInfo>>())
        val response = request.okHttpClient.newCall(request.buildRequest()).execute()
        try {
            val converter = response.request.converter()
            val type = typeOf<MutableList<BatchAppInstanceInfo>>().javaType
            val result = converter.onConvert<Any>(type, response)
            // The cast does not check the element type; a null or non-list result throws here and
            // is wrapped as ConvertException below.
            return result as MutableList<BatchAppInstanceInfo>
        } catch (e: CancellationException) {
            // Cancellation and the library's own network errors pass through unwrapped, so callers
            // can tell them apart from conversion failures.
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }

}
