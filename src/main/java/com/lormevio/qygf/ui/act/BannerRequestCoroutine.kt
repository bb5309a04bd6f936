/*
 * Sends a POST to the given path and converts the response into a mutable list of BannerInfo. A
 * body request is built from the scope, given group and tag, then handed to the optional block and
 * to the global request interceptor before execution. That order lets both change the request
 * before the call is built. Cancellation and NetException pass through unchanged; any other
 * conversion failure becomes a ConvertException that carries the response.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.res.BannerInfo
import kotlinx.coroutines.CoroutineScope
import app.common.AppUtils
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class BannerRequestCoroutine(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest.() -> Any?)?
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke(coroutineScope: CoroutineScope): MutableList<BannerInfo> {
        val request = AppUtils.newBodyRequest(coroutineScope).apply {
            setPath(this@BannerRequestCoroutine.path)
            method = Method.POST
        }

        AppUtils.setRequestGroupAndTag(coroutineScope.coroutineContext, kotlinx.coroutines.CoroutineExceptionHandler, request, tag)
        // When block is null the request keeps only the path, method and tag set above.
        block?.invoke(request)

        // requestInterceptor is nullable; with no interceptor configured this step is skipped.
        NetConfig.requestInterceptor?.interceptor(request)

        val preResponse = AppUtils.executeCall(request, AppUtils.buildCall(BannerInfo::class.java,
            List::class.java, request.okHttpRequest, request))

        return try {
            // typeOf keeps the generic element type, so the converter receives the full list type
            // and not a raw List; the cast itself is unchecked.
            val res =
                preResponse.request.converter()
                    .onConvert<Any>(typeOf<MutableList<BannerInfo>>().javaType, preResponse) as MutableList<BannerInfo>
            res
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            // Wrapping keeps the response available to error handlers that inspect
            // ConvertException.
            throw ConvertException(preResponse,cause = e)
        }
    }
}
