package com.lormevio.qygf.net

import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.BaseRequest
import com.drake.net.request.tagOf
import com.lormevio.qygf.utils.helper.SessionManager

/**
 * Runs on every request before it is sent. It adds the caller's access token as the header
 * "Authorization: Bearer <token>": the RequestAccessToken tag of the request when it has one,
 * else the saved login's token. Without either, the request goes out without the header.
 */
class ParamsRequestInterceptor : RequestInterceptor {
    override fun interceptor(request: BaseRequest) {
        val token = request.okHttpRequest.tagOf<RequestAccessToken>()?.accessToken
            ?: SessionManager.getLoginInfo()?.accessToken
        if (!token.isNullOrEmpty()) {
            request.setHeader("Authorization", "Bearer $token")
        }
    }
}
