/*
 * Posts the given phone codes to order/screenshot on the IO dispatcher. It suspends until the
 * request finishes and discards the returned list.
 */
package com.lormevio.qygf.utils.ext

import com.lormevio.qygf.ui.act.PhoneQueryParamsFiller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.ScreenshotOrderSuspend(phoneCodes: List<String>) {
    // An empty list sends no request.
    if (phoneCodes.isEmpty()) return
    async(Dispatchers.IO) {
        PhoneTaskListRequest(
            "order/screenshot",
            tag = null,
            block = PhoneQueryParamsFiller(phoneCodes, 2)
        )
    }.await()
}
