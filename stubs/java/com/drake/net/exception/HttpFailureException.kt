// Stand-in for the Net library's (com.drake.net) HttpFailureException: the call failed before a response (I/O error or cancelled).
package com.drake.net.exception

import okhttp3.Request

class HttpFailureException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetException(request, message, cause)
