// Stand-in for the Net library's (com.drake.net) HttpResponseException: a failure that came with a response.
package com.drake.net.exception

import okhttp3.Response

open class HttpResponseException(
    open val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : NetException(response.request, message, cause)
