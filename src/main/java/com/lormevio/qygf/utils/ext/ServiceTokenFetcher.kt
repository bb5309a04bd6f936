/*
 * Requests service tokens for an instance code and passes the list to an optional callback. fetch
 * runs PhoneServerTokenRequest on an IO-backed async job and awaits it. The request posts to a
 * fixed path, lets the given block adjust it, then applies the global interceptor.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.NetConfig
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.lormevio.qygf.bean.res.PhoneServerToken
import com.lormevio.qygf.ui.act.QueryParamSetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.common.AppUtils

object ServiceTokenFetcher {
    object PhoneServerTokenRequest {
        internal suspend fun request(scope: CoroutineScope, path: String, tag: Any?, block: ((BodyRequest) -> Any?)?): MutableList<PhoneServerToken> {
            return AppUtils.newBodyRequest(scope).apply {
                setPath(path)
                method = Method.POST
                AppUtils.setRequestGroupAndTag(coroutineContext = scope.coroutineContext, dispatcher = kotlinx.coroutines.CoroutineExceptionHandler, request = this, tag = tag)
                block?.invoke(this)
                NetConfig.requestInterceptor?.interceptor(this)
            }.execute<MutableList<PhoneServerToken>>()
        }
    }

    suspend fun fetch(scope: CoroutineScope, instanceCode: String, successCallBack: ((List<PhoneServerToken>) -> Unit)? = null) {
        NetDeferred(scope.async(AppUtils.requestContext(kotlinx.coroutines.Dispatchers.IO)) {
            // QueryParamSetter receives instanceCode and is applied to the request before the
            // interceptor runs.
            PhoneServerTokenRequest.request(scope = this, path = "order/get-service-token", tag = null, block = QueryParamSetter(instanceCode, 16))
        }).await().also { successCallBack?.invoke(it) }
    }

}
