/*
 * Posts the instance code to the activation endpoint and suspends until the response arrives; the
 * callback runs only after that, so if await throws it is skipped.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.CoroutineScope

/**
 * 提交实例激活请求，完成后回调
 */
suspend fun CoroutineScope.fetchActivationList(
    callBack: () -> Unit,
    instanceCode: String,
) {
    Post<MutableList<EmptyBean>>("order/activation-instance") {
        param("instanceCode", instanceCode)
    }.await()
    callBack()
}
