/*
 * Runs a POST request inside the calling coroutine and converts the response body into a
 * ListPageResponse of GameInfo. The request is built, grouped and tagged first. The caller's block
 * and then the global request interceptor may change it before the OkHttp request is taken and
 * executed.
 */
package com.lormevio.qygf.ui.act

import app.common.AppUtils
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.game.GameInfo
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Builds and executes a POST request on [path] and converts the response
 * into a page of [GameInfo].
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.GameSearchPostRequest(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Any?)?
): ListPageResponse<GameInfo> {
    val request = AppUtils.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    AppUtils.setRequestGroupAndTag(this.coroutineContext, kotlinx.coroutines.CoroutineExceptionHandler, request, tag)
    block?.invoke(request)
    // The interceptor runs after the block, so it sees the caller's final settings.
    NetConfig.requestInterceptor?.interceptor(request)
    val okHttpRequest = request.okHttpRequest
    val response = AppUtils.executeCall(request, AppUtils.buildRequestWithKTypeList(GameInfo::class.java, ListPageResponse::class.java, okHttpRequest, request))
    try {
        return response.request.converter()
            .onConvert<ListPageResponse<GameInfo>>(typeOf<ListPageResponse<GameInfo>>().javaType, response) as ListPageResponse<GameInfo>
    } catch (e: CancellationException) { throw e
    }catch (e: NetException) {
        // Cancellation and network errors pass through unchanged, while any other failure during
        // conversion is wrapped in a ConvertException that carries the response.
        throw e
    } catch (e: Throwable) { throw ConvertException(response, cause = e)}
}
