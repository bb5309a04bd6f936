package com.lormevio.qygf.net

import android.os.Build
import com.drake.net.NetConfig
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.BaseRequest
import com.drake.net.request.tagOf
import com.lormevio.qygf.utils.DeviceIdFactory
import com.lormevio.qygf.utils.helper.SessionManager

/**
 * Runs on every request before it is sent. It adds the caller's access token as the header
 * "Authorization: Bearer <token>": the RequestAccessToken tag of the request when it has one,
 * else the saved login's token. Without either, the request goes out without the header.
 * It also names this device as the login device list reads it back: device_id (the
 * DeviceIdFactory uuid), device_brand and device_model, as query parameters.
 */
class ParamsRequestInterceptor : RequestInterceptor {
    override fun interceptor(request: BaseRequest) {
        val token = request.okHttpRequest.tagOf<RequestAccessToken>()?.accessToken
            ?: SessionManager.getLoginInfo()?.accessToken
        if (!token.isNullOrEmpty()) {
            request.setHeader("Authorization", "Bearer $token")
        }
        request.addQuery("device_id", DeviceIdFactory.getInstance(NetConfig.app).deviceUuid.toString())
        request.addQuery("device_brand", Build.BRAND)
        request.addQuery("device_model", Build.MODEL)
    }
}
