/*
 * Adds query parameters to a BodyRequest: the selected authorization ids joined by commas, the
 * type, and the authorize time when it is set.
 */
package com.lormevio.qygf.ui.fragment

import com.drake.net.request.BodyRequest

class AuthorizeRequestBuilder(@JvmField val fragment: PhoneAuthorizeManagerFragment, @JvmField val type:String, @JvmField val authorizeTime:Long):Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        (p1 as BodyRequest).apply {
            addQuery("authorize_code_id",fragment.currentSelectAuthList.joinToString(","){
                it.id
            })
            addQuery("type",type)
            // Zero means no time was given, so authorize_time is left out.
            if (authorizeTime != 0L){
                addQuery("authorize_time",authorizeTime)
            }
        }
        return Unit
    }
}
