// Stand-in for the Net library's (com.drake.net) request Method: the HTTP methods a request can use.
package com.drake.net.request

enum class Method {
    GET, POST, HEAD, OPTIONS, PATCH, PUT, DELETE, TRACE
}
