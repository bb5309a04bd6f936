/*
 * Fetches screenshot task results for a list of phone codes by sending one request and waiting for
 * it.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneTaskResult
import com.lormevio.qygf.ui.act.PhoneQueryParamsFiller
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.screenshotList(phoneCodes: List<String>): List<PhoneTaskResult> {
    // An empty code list returns an empty list without sending any request.
    if (phoneCodes.isEmpty()) {
        return mutableListOf()
    } else {
        return Post<MutableList<PhoneTaskResult>>(
            "order/get-screenshot", null, PhoneQueryParamsFiller(phoneCodes, 3)
        ).await()
    }
}
