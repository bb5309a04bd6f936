/*
 * Supplies the request block for the authorization list call, which adds type, status, page and
 * limit to the request as query parameters.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.request.BodyRequest

class AuthListQuery(val type: String, val status: String, val page: Int, val limit: Int) :((BodyRequest)->Unit){
    override fun invoke(request: BodyRequest) {
        request.addQuery("type",type)
        request.addQuery("status",status)
        request.addQuery("page",page)
        request.addQuery("limit",limit)
    }


}
