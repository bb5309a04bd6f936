/*
 * Starts an asynchronous POST to the path in the caller's scope, and returns a Deferred
 * PhoneCdkVerifyRes. The optional block fills in the request.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.PhoneCdkVerifyRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * 判断 CDK 是否可用
 */
fun CoroutineScope.VerifyCdkRequestCoroutine(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Any?)? = null
): Deferred<PhoneCdkVerifyRes> {
    return Post(path, tag, block)
}
