/*
 * Fetches one discover article by posting its ID to the detect/detail endpoint, then fills the
 * detail screen: content state, article HTML in the web view, title, and formatted update time.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.res.DiscoverArticle
import com.lormevio.qygf.databinding.ActivityDicvoerArticleDetailBinding
import com.lormevio.qygf.utils.UtilHelpers
import kotlinx.coroutines.CoroutineScope

class DiscoverArticleDetailLoader(
    private val binding: ActivityDicvoerArticleDetailBinding,
    private val articleId: String,
) {
    suspend fun CoroutineScope.load() {
        // If the request fails, await throws here, so the content view is never shown and the
        // error reaches the caller's scope.
        val article = Post<DiscoverArticle>(
            "detect/detail",
            block = QueryParamSetter(articleId, 0),
        ).await()
        binding.stateLayout.showContent()
        binding.webView.loadHtmlContent(article.content)
        binding.tvTitle.text = article.title
        val tvTime = binding.tvTime
        UtilHelpers.setFormattedText(arrayOf<Any?>(article.getCreateTimeFormat()), 1, "最近更新：%s", tvTime)
    }
}
