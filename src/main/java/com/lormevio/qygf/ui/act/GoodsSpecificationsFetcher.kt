/*
 * Posts a request for goods specifications, stores the awaited response on the detail activity and
 * then runs the optional callback.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.res.ToolsMallGoodsOptionsRes
import kotlinx.coroutines.CoroutineScope

/**
 * 拉取商品规格，把响应体赋给 Activity 的 `options` 字段，
 * 拿到 options 后回调 [successCallback]。
 *
 * 请求参数：
 *  - path = "assistant/get-goods-specifications"
 *  - method = POST
 */
internal class GoodsSpecificationsFetcher(
    private val activity: ToolsMallGoodsDetailActivity,
    private val successCallback: (() -> Any?)?
) {
    suspend fun fetch(scope: CoroutineScope) {
        val options = scope.Post<ToolsMallGoodsOptionsRes>(
            "assistant/get-goods-specifications",
            null,
            GoodsDetailClickHandler(activity, 1)
        ).await()
        // Stored before the callback fires, so anything the callback reads from the activity
        // already sees the new options.
        activity.options = options
        successCallback?.invoke()
    }
}
