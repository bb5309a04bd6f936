// Stand-in for the Net library's (com.drake.net) RequestInterceptor: called on every request just
// before it is built and sent, to add common parameters or headers.
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
