/*
 * Posts a sort value to the customer-instance-data endpoint, using a different setter argument
 * than the instance-code fetch, and returns the decoded list directly.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.QueryParamSetter
import kotlinx.coroutines.CoroutineScope

object InstanceSortFetcher {
    suspend fun CoroutineScope.fetch(sort: String): MutableList<PhoneInstance> {
        val data = Post<MutableList<PhoneInstance>>(
            "order/customer-instance-data",
            block = QueryParamSetter(sort, 15)
        ).await()
        return data
    }
}
