/*
 * Posts to the given path and converts the reply into one nullable PhoneOrderPayRes, from which
 * OrderPayUrlLoader reads a URL. The builder steps run in order, so the interceptor runs after the
 * caller's block and sees its changes.
 */
package com.lormevio.qygf.ui.act.pay

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.lormevio.qygf.bean.res.PhoneOrderPayRes
import app.common.AppUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PayUrlRequest(
    private val path: String,
    private val tag: Any? = null,
    private val block: (BodyRequest.() -> Any?)? = null,
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke(scope: CoroutineScope): PhoneOrderPayRes? {
        val request = AppUtils.newBodyRequest(scope).also {
            it.setPath(this.path)
            it.method = Method.POST
            AppUtils.setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler, it, this.tag)
            this.block?.invoke(it)
            NetConfig.requestInterceptor?.interceptor(it)
            it.okHttpRequest.setKType(typeOf<PhoneOrderPayRes?>())
        }
        return AppUtils.executeCall(request, request.buildRequest()).let { r ->
            try {
                // converter() returns the converter configured for this request, and onConvert
                // maps the raw response to the target type. It may return null, which matches the
                // nullable return type.
                r.request.converter().onConvert<PhoneOrderPayRes>(
                    typeOf<PhoneOrderPayRes?>().javaType,
                    r
                )
            } catch (e: CancellationException) {
                // Rethrowing cancellation and NetException unchanged keeps them distinct from the
                // ConvertException wrapping that is applied to every other failure.
                throw e
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(r, cause = e)
            }
        }
    }
}
