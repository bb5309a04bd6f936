// Stand-in for the Net library's (com.drake.net) NetConfig: the global settings every request reads
// (host, OkHttpClient, converter, request interceptor, error handler, dialog factory, debug log).
package com.drake.net

import android.app.Application
import android.content.Context
import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetDialogFactory
import com.drake.net.interfaces.NetErrorHandler
import com.drake.net.internal.NetOkHttpInterceptor
import okhttp3.Call
import okhttp3.OkHttpClient
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

object NetConfig {

    lateinit var app: Application

    /** Prefix of every path that is not a full URL. */
    var host: String = ""

    var okHttpClient: OkHttpClient = OkHttpClient.Builder().toNetOkHttp().build()

    var debug = false

    var TAG = "NET_LOG"

    var requestInterceptor: RequestInterceptor? = null

    var converter: NetConverter = NetConverter

    var errorHandler: NetErrorHandler = NetErrorHandler

    var dialogFactory: NetDialogFactory = NetDialogFactory

    /** Calls in flight, so that a scope can cancel the calls of its group. */
    internal val runningCalls = ConcurrentLinkedQueue<WeakReference<Call>>()

    /**
     * Sets the host and builds the client from [config]; the okhttp package's setX builder
     * functions called inside [config] set the matching fields above.
     */
    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        NetConfig.host = host
        if (context != null) app = context.applicationContext as? Application ?: context as Application
        val builder = OkHttpClient.Builder()
        builder.config()
        okHttpClient = builder.toNetOkHttp().build()
    }

    private fun OkHttpClient.Builder.toNetOkHttp() = apply {
        if (interceptors().none { it is NetOkHttpInterceptor }) interceptors().add(0, NetOkHttpInterceptor)
    }
}
