// Stand-in for the Net library's (com.drake.net) NoCacheException: no cached response was found for the request.
package com.drake.net.exception

import okhttp3.Request

class NoCacheException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetException(request, message, cause)
