/*
 * Posts an instance code to the customer-instance-data endpoint and passes the decoded phone
 * instance list to the callback once the request returns.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.QueryParamSetter
import kotlinx.coroutines.CoroutineScope

object CustomerInstanceFetcher {
    suspend fun CoroutineScope.fetch(instanceCode: String, callBack: (List<PhoneInstance>) -> Unit) {
        val data = Post<MutableList<PhoneInstance>>(
            "order/customer-instance-data",
            block = QueryParamSetter(instanceCode, 14)
        ).await()
        callBack(data)
    }
}
