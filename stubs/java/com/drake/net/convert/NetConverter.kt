// Stand-in for the Net library's (com.drake.net) NetConverter: turns an OkHttp Response into the
// requested type. DEFAULT answers String, ByteString, Response and File (the body saved to the
// app's cache) and fails on anything else.
package com.drake.net.convert

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import okhttp3.Response
import okio.ByteString
import java.io.File
import java.lang.reflect.Type

interface NetConverter {

    @Throws(Throwable::class)
    fun <R> onConvert(succeed: Type, response: Response): R?

    companion object DEFAULT : NetConverter {
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            return when (succeed) {
                Response::class.java -> response as R
                String::class.java -> if (response.isSuccessful) response.body?.string() as R
                else throw ConvertException(response, "HTTP ${response.code}")
                ByteString::class.java -> if (response.isSuccessful) response.body?.byteString() as R
                else throw ConvertException(response, "HTTP ${response.code}")
                File::class.java -> {
                    if (!response.isSuccessful) throw ConvertException(response, "HTTP ${response.code}")
                    val name = response.request.url.pathSegments.lastOrNull { it.isNotEmpty() } ?: "download"
                    val file = File(NetConfig.app.cacheDir, name)
                    response.body?.byteStream()?.use { input -> file.outputStream().use { input.copyTo(it) } }
                    file as R
                }
                else -> throw ConvertException(response, "NetConverter.DEFAULT cannot convert to $succeed")
            }
        }
    }
}
