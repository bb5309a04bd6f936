// Stand-in for the Net library's (com.drake.net) BaseRequest: the URL, query, headers, tags and
// client of one request, built into an OkHttp Request and executed with the converter.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.exception.URLParseException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

abstract class BaseRequest {

    open var httpUrl: HttpUrl.Builder = HttpUrl.Builder()

    abstract var method: Method

    open var okHttpRequest: Request.Builder = Request.Builder()

    open var okHttpClient: OkHttpClient = NetConfig.okHttpClient

    /** [path] is a full URL, or a path joined to NetConfig.host. */
    open fun setPath(path: String?) {
        val url = path?.toHttpUrlOrNull()
        httpUrl = if (url != null) {
            url.newBuilder()
        } else {
            try {
                (NetConfig.host + path).toHttpUrl().newBuilder()
            } catch (e: IllegalArgumentException) {
                throw URLParseException(NetConfig.host + path, e)
            }
        }
    }

    abstract fun param(name: String, value: String?)

    abstract fun param(name: String, value: Number?)

    abstract fun param(name: String, value: Boolean?)

    @JvmOverloads
    fun addQuery(name: String, value: String?, encoded: Boolean = false) {
        if (encoded) httpUrl.addEncodedQueryParameter(name, value) else httpUrl.addQueryParameter(name, value)
    }

    fun addQuery(name: String, value: Number?) = addQuery(name, value?.toString())

    fun addQuery(name: String, value: Boolean?) = addQuery(name, value?.toString())

    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    fun setHeader(name: String, value: String) {
        okHttpRequest.header(name, value)
    }

    /** The group is what a scope cancels its calls by. */
    fun setGroup(group: Any?) {
        okHttpRequest.setGroup(group)
    }

    fun tag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    inline fun <reified T> tagOf(tag: T?) {
        okHttpRequest.tag(T::class.java, tag)
    }

    fun setConverter(converter: NetConverter) {
        okHttpRequest.setConverter(converter)
    }

    /** Puts the URL and method on okHttpRequest and builds it. */
    open fun buildRequest(): Request {
        return okHttpRequest.method(method.name, null).url(httpUrl.build()).build()
    }

    /**
     * Runs the request on this thread (after the global request interceptor) and converts the
     * response to [R] with the request's converter. Failures other than NetException and
     * cancellation come out as ConvertException.
     */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified R> execute(): R {
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(typeOf<R>())
        val request = buildRequest()
        val response = okHttpClient.newCall(request).execute()
        try {
            // A success without data converts to null, which the caller gets whatever type it asked for
            return nullableResult(response.request.converter().onConvert<R>(typeOf<R>().javaType, response))
        } catch (e: NetException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }
}

/** Unchecked, so a null converted result passes to callers of a non-null type. */
@Suppress("UNCHECKED_CAST")
@PublishedApi
internal fun <R> nullableResult(value: R?): R = value as R
