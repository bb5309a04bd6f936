// Stand-in for the Net library's (com.drake.net) ServerResponseException: the server failed (HTTP 5xx).
package com.drake.net.exception

import okhttp3.Response

class ServerResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : HttpResponseException(response, message, cause)
