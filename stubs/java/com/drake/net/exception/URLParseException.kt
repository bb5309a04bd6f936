// Stand-in for the Net library's (com.drake.net) URLParseException: the request's path did not make a valid URL.
package com.drake.net.exception

class URLParseException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
