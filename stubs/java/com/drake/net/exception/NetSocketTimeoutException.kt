// Stand-in for the Net library's (com.drake.net) NetSocketTimeoutException: the call timed out.
package com.drake.net.exception

import okhttp3.Request

class NetSocketTimeoutException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetException(request, message, cause)
