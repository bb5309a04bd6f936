/*
 * Sends a POST to the given path and turns the reply into an AdResponse, which may be null. The
 * request gets its defaults first. The caller's block and then the global NetConfig interceptor
 * adjust it, and only after that is it built and run synchronously. Errors other than cancellation
 * and NetException come back wrapped in ConvertException.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.lormevio.qygf.bean.res.AdResponse
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.AdPostRequest(
        path: String,
        tag: Any?,
        block: (BodyRequest.() -> Unit)?
    ): com.lormevio.qygf.bean.res.AdResponse? {
        val request = BodyRequest().apply {
            setPath(path)
            method = Method.POST
            // The exception handler is read from the coroutine context and may be null; it becomes
            // the request's group.
            setGroup(coroutineContext[CoroutineExceptionHandler])
            okHttpRequest.tag(tag)
            // The block runs after the defaults, so it can override the path, method or tag.
            block?.invoke(this)
        }
        val interceptor = NetConfig.requestInterceptor
        // Runs after the caller's block, so the global interceptor sees the caller's settings and
        // can change them.
        interceptor?.interceptor(request)
        val okRequest = request.okHttpRequest
        okRequest.setKType(typeOf<AdResponse?>())
        // execute() blocks the calling thread until the reply arrives, which is why
        // AdRequestSuspend calls this on Dispatchers.IO.
        val response = request.okHttpClient.newCall(request.buildRequest()).execute()
        return try {
            response.request.converter().onConvert<Any>(
                typeOf<AdResponse?>().javaType,
                response
            ) as com.lormevio.qygf.bean.res.AdResponse?
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            // Cancellation and NetException pass through unchanged; any other error, including a
            // failed cast, is wrapped together with the response.
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }
