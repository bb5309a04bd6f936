/*
 * Builds a POST request for the given path, applies the group and tag, the caller's optional block
 * and the global request interceptor in that order, then executes it and converts the response
 * body into a mutable list of PhoneVipLevel. The type passed to buildRequestWithWrappedKType pairs
 * PhoneVipLevel with List, matching the list type handed to the converter.
 */
package com.lormevio.qygf.basic.act

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.res.PhoneVipLevel
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import app.common.AppUtils

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.VipLevelRequestBlock(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null,
): MutableList<PhoneVipLevel> {
    return AppUtils.newBodyRequest(this).let { request ->
        request.setPath(path)
        request.method = Method.POST
        AppUtils.setRequestGroupAndTag(coroutineContext, CoroutineExceptionHandler, request, tag)
        block?.invoke(request)
        // Runs after the caller's block, so an interceptor sees the final path, method and tag.
        // When no interceptor is configured, this step is skipped.
        NetConfig.requestInterceptor?.interceptor(request)
        val okHttpRequest = request.okHttpRequest
        val res = AppUtils.executeCall(
            request,
            AppUtils.buildRequestWithWrappedKType(
                PhoneVipLevel::class.java,
                List::class.java,
                okHttpRequest,
                request
            )
        )
        // Cancellation and network exceptions propagate unchanged. Any other failure during
        // conversion, including a failed cast of the converted value, is wrapped in a
        // ConvertException that carries the response.
        try {
            res.request.converter().onConvert<MutableList<PhoneVipLevel>>(
                typeOf<MutableList<PhoneVipLevel>>().javaType,
                res
            ) as MutableList<PhoneVipLevel>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(res, null, e)
        }
    }
}
