// Stand-in for the Net library's (com.drake.net) NetException: the base of the request failures, naming the request's URL in its message.
package com.drake.net.exception

import okhttp3.Request
import java.io.IOException

open class NetException(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause) {

    /** Where the failed await was called, when known. */
    var occurred: String = ""

    override fun getLocalizedMessage(): String {
        val text = message ?: cause?.toString() ?: ""
        return "$text (${request.url})$occurred"
    }
}
