// Stand-in for the Net library's (com.drake.net) client interceptor: keeps each call in
// NetConfig.runningCalls while it runs (for group cancellation) and turns I/O failures into the
// library's exceptions.
package com.drake.net.internal

import com.drake.net.NetConfig
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NetUnknownHostException
import okhttp3.Interceptor
import okhttp3.Response
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal object NetOkHttpInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val reference = WeakReference(chain.call())
        NetConfig.runningCalls.add(reference)
        try {
            return chain.proceed(request)
        } catch (e: SocketTimeoutException) {
            throw NetSocketTimeoutException(request, e.message, e)
        } catch (e: ConnectException) {
            throw NetConnectException(request, e.message, e)
        } catch (e: UnknownHostException) {
            throw NetUnknownHostException(request, e.message, e)
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw HttpFailureException(request, e.message, e)
        } finally {
            NetConfig.runningCalls.remove(reference)
        }
    }
}
