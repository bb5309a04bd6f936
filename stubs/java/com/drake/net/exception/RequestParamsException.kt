// Stand-in for the Net library's (com.drake.net) RequestParamsException: the server refused the request (HTTP 4xx).
package com.drake.net.exception

import okhttp3.Response

class RequestParamsException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : HttpResponseException(response, message, cause)
