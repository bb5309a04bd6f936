/*
 * Starts the phone CDK claim record request and hands the parsed list to whoever awaits the
 * Deferred.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.PhoneCdkRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * 手机cdk领取记录
 */
fun CoroutineScope.FetchCdkRecordListRequest(path: String, tag: Any?, block: (BodyRequest.() -> Any?)?): Deferred<MutableList<PhoneCdkRecord>> {
    // Drake Net's Post sends the request asynchronously, and tag and block are passed through
    // unchanged.
    return Post<MutableList<PhoneCdkRecord>>(path, tag, block)
}
