// Stand-in for the Net library's (com.drake.net) NetConnectException: the connection to the server could not be made.
package com.drake.net.exception

import okhttp3.Request

class NetConnectException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetException(request, message, cause)
