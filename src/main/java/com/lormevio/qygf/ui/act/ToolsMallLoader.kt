/*
 * Loads the tools mall goods list into the page's refresh layout. A POST to assistant/goods-index
 * runs in the given scope, with CallbackDispatcher(26, binding) configuring the request. The page
 * of goods it returns is appended to binding.page.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.ToolsMallGoods
import com.lormevio.qygf.databinding.ActivityToolsMallBinding
import kotlinx.coroutines.CoroutineScope

internal class ToolsMallLoader(private val binding: ActivityToolsMallBinding) {
    suspend fun load(scope: CoroutineScope) {
        val goodsPage =
            scope.Post<ListPageResponse<ToolsMallGoods>>(
                "assistant/goods-index",
                null,
                CallbackDispatcher(26, binding),
            ).await()
        // ClickActionHandler(26, goodsPage, binding) decides whether the layout offers more pages.
        binding.page.addData(goodsPage.data, hasMore = ClickActionHandler(26, goodsPage, binding))
    }
}
