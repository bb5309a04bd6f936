/*
 * Starts an asynchronous POST to the path in the caller's scope, and returns a Deferred
 * PhoneCdkUseRes. The optional block fills in the request.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.PhoneCdkUseRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * 使用 CDK 请求
 */
fun CoroutineScope.UseCdkRequestCoroutine(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Any?)? = null
): Deferred<PhoneCdkUseRes> {
    return Post(path, tag, block)
}
