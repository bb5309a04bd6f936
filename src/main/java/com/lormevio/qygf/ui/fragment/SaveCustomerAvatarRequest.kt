package com.lormevio.qygf.ui.fragment

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

// POST request run on the IO dispatcher, the body converted to a list of EmptyBean
internal fun CoroutineScope.saveCustomerAvatarRequest(
    path: String,
    tag: Any?,
    block: ((BodyRequest) -> Unit)?
): Deferred<MutableList<EmptyBean>> = Post<MutableList<EmptyBean>>(path, tag, block)
