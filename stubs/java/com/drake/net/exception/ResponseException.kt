// Stand-in for the Net library's (com.drake.net) ResponseException: the server answered with a business failure; tag carries its code.
package com.drake.net.exception

import okhttp3.Response

class ResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : HttpResponseException(response, message, cause)
