package com.lormevio.qygf.ui.fragment

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.UrlRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

// POST request run on the IO dispatcher, the body converted to UrlRes
internal fun CoroutineScope.uploadImageRequest(
    path: String,
    tag: Any?,
    block: ((BodyRequest) -> Unit)?
): Deferred<UrlRes> = Post<UrlRes>(path, tag, block)
