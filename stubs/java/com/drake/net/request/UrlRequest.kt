// Stand-in for the Net library's (com.drake.net) UrlRequest: a request without a body, whose
// params go into the query string.
package com.drake.net.request

open class UrlRequest : BaseRequest() {

    override var method = Method.GET

    override fun param(name: String, value: String?) = addQuery(name, value)

    override fun param(name: String, value: Number?) = addQuery(name, value)

    override fun param(name: String, value: Boolean?) = addQuery(name, value)
}
