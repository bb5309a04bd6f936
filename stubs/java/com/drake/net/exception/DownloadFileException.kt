// Stand-in for the Net library's (com.drake.net) DownloadFileException: a downloaded file could not be written.
package com.drake.net.exception

import okhttp3.Response

class DownloadFileException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null
) : HttpResponseException(response, message, cause)
