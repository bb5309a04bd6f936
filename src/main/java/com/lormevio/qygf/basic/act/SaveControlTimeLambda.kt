/*
 * Posts to order/save-control-time in the given coroutine scope, with PhonePlayActionHandler case
 * 20 setting up the request, and suspends until the response arrives.
 */
package com.lormevio.qygf.basic.act

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.CoroutineScope

class SaveControlTimeLambda(
    private val activity: BasicPhonePlayActivity<*>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.Post<MutableList<EmptyBean>>(
            "order/save-control-time",
            block = PhonePlayActionHandler(activity, 20)
        ).await()
    }
}
