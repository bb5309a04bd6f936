/*
 * Posts to the given path and turns the reply into a mutable list of PhoneTask. Setup follows the
 * same order as AdPostRequest: defaults, then the caller's block, then the global NetConfig
 * interceptor, then a blocking execute. Errors other than cancellation and NetException are
 * wrapped in ConvertException along with the response.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.lormevio.qygf.bean.res.PhoneTask
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.PhoneTaskListRequest(
        path: String,
        tag: Any?,
        block: (BodyRequest.() -> Unit)?
    ): MutableList<com.lormevio.qygf.bean.res.PhoneTask> {
        val request = BodyRequest().apply {
            setPath(path)
            method = Method.POST
            setGroup(coroutineContext[CoroutineExceptionHandler])
            okHttpRequest.tag(tag)
            block?.invoke(this)
        }
        val interceptor = NetConfig.requestInterceptor
        interceptor?.interceptor(request)
        val okRequest = request.okHttpRequest
        // The KType set here and the Java type passed to onConvert below both describe
        // MutableList<PhoneTask>, the type the converter is asked to produce.
        okRequest.setKType(typeOf<MutableList<PhoneTask>>())
        // execute() blocks the thread; ScreenshotOrderSuspend runs this on Dispatchers.IO.
        val response = request.okHttpClient.newCall(request.buildRequest()).execute()
        return try {
            // The cast is unchecked, so element types are not verified here. A null result fails
            // the non-null cast and ends up as ConvertException.
            @Suppress("UNCHECKED_CAST")
            response.request.converter().onConvert<Any>(
                typeOf<MutableList<PhoneTask>>().javaType,
                response
            ) as MutableList<com.lormevio.qygf.bean.res.PhoneTask>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            // Cancellation and NetException are rethrown unchanged; every other Throwable becomes
            // a ConvertException.
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }
