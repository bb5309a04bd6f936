// Stand-in for the Net library's (com.drake.net) NetUnknownHostException: the host name could not be resolved.
package com.drake.net.exception

import okhttp3.Request

class NetUnknownHostException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetException(request, message, cause)
