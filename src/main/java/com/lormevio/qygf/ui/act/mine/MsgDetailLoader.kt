/*
 * Loads one message's detail by id and fills the detail screen with it. invoke posts to the
 * notify-detail path with QueryParamSetter(msgId, 6) as the body block and awaits the converted
 * MineMsgInfo through the private execute extension. Only then does it show the page content and
 * write the title, time and HTML body into the bound views.
 */
package com.lormevio.qygf.ui.act.mine

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.MineMsgInfo
import com.lormevio.qygf.databinding.ActivityMineMsgCenterDetailBinding
import com.lormevio.qygf.ui.act.QueryParamSetter
import kotlinx.coroutines.CoroutineScope

class MsgDetailLoader(
    private val activity: MineMsgCenterDetailActivity,
    private val binding: ActivityMineMsgCenterDetailBinding,
    val msgId: String,
) {
    // Sends the POST request off the main thread and waits for the converted response.
    private suspend fun MsgDetailRequest.execute(scopeThis: CoroutineScope): com.lormevio.qygf.bean.res.MineMsgInfo {
        return scopeThis.Post<MineMsgInfo>(path, tag, block).await()
    }


    class MsgDetailRequest(
        val path: String,
        val tag: Any? = null,
        val block: (BodyRequest.() -> Any?)? = null,
    )

    /**
     * Must be called from a coroutine, and the views change only after the awaited response
     * arrives.
     */
    suspend fun invoke(scope: CoroutineScope) {
        val request = MsgDetailRequest(
            path = "mail/notify-detail",
            block = QueryParamSetter(msgId, 6),
        )
        val msgInfo = request.execute(scope)
        activity.mViewBind.page.showContent()

        binding.tvName.text = msgInfo.title
        binding.tvTime.text = msgInfo.createTime
        /**
         * The null base URL, MIME type, encoding and history URL leave those choices to WebView's
         * defaults.
         */
        binding.webView.loadDataWithBaseURL(
            null,
            msgInfo.content,
            null,
            null,
            null,
        )
    }
}
