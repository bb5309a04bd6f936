package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.PhoneVipLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

// POST request on an IO worker whose response converts to the list of VIP levels
fun CoroutineScope.vipLevelRequest(path: String, tag: Any?, block: (BodyRequest.() -> Any?)?): Deferred<MutableList<PhoneVipLevel>> {
    // The type argument selects the response conversion. Tag and block are passed through
    // unchanged, and null means none.
    return Post<MutableList<PhoneVipLevel>>(path, tag, block)
}
