// Stand-in for the Net library's (com.drake.net) Net object: synchronous request builders, group
// cancellation and the debug log.
package com.drake.net

import android.util.Log
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.group

object Net {

    /** A GET request; run it with execute<T>(). */
    fun get(path: String, tag: Any? = null, block: (UrlRequest.() -> Any?)? = null): UrlRequest {
        val request = UrlRequest()
        request.setPath(path)
        request.method = Method.GET
        request.tag(tag)
        block?.invoke(request)
        return request
    }

    /** A POST request; run it with execute<T>(). */
    fun post(path: String, tag: Any? = null, block: (BodyRequest.() -> Any?)? = null): BodyRequest {
        val request = BodyRequest()
        request.setPath(path)
        request.method = Method.POST
        request.tag(tag)
        block?.invoke(request)
        return request
    }

    /** Cancels every running call whose group is [group]; true when one was found. */
    fun cancelGroup(group: Any?): Boolean {
        if (group == null) return false
        var found = false
        val iterator = NetConfig.runningCalls.iterator()
        while (iterator.hasNext()) {
            val call = iterator.next().get()
            if (call == null) {
                iterator.remove()
                continue
            }
            if (call.request().group() == group) {
                call.cancel()
                iterator.remove()
                found = true
            }
        }
        return found
    }

    /** Logs the messages (a Throwable with its stack trace) when NetConfig.debug is on. */
    fun debug(vararg message: Any?) {
        if (!NetConfig.debug) return
        val text = message.joinToString(" ") {
            if (it is Throwable) Log.getStackTraceString(it) else it.toString()
        }
        Log.i(NetConfig.TAG, text)
    }
}
