/*
 * Fetches the message list and feeds it into the message center screen. invoke posts to the
 * notify-list path with MsgCenterBindHandler(activity, 2) as the request block and awaits a
 * ListPageResponse of MineMsgInfo. It then switches the state view to empty or content depending
 * on whether data has items, and hands those items to the RecyclerView.
 */
package com.lormevio.qygf.ui.act.mine

import com.drake.brv.utils.models
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.MineMsgInfo
import kotlinx.coroutines.CoroutineScope

class MsgListLoader(
    private val activity: MineMsgCenterActivity
) {
    // Sends the POST request off the main thread and waits for the converted response.
    private suspend fun MsgListRequest.execute(scopeThis: CoroutineScope): com.lormevio.qygf.bean.res.ListPageResponse<com.lormevio.qygf.bean.res.MineMsgInfo> {
        return scopeThis.Post<ListPageResponse<MineMsgInfo>>(path, tag, block).await()
    }

    class MsgListRequest(
        val path: String,
        val tag: Any? = null,
        val block: (BodyRequest.() -> Any?)? = null,
    )

    suspend fun invoke(scope: CoroutineScope) {
        val request = MsgListRequest(
            path = "mail/notify-list",
            block = MsgCenterBindHandler(activity, 2)
        )
        val response = request.execute(scope)
        val items = response.data
        if (items.isEmpty()) {
            activity.mViewBind.state.showEmpty()
        } else {
            activity.mViewBind.state.showContent()
        }
        /**
         * The list is assigned even when it is empty, so an empty response clears the rows instead
         * of leaving the old ones.
         */
        activity.mViewBind.rvList.models = items
    }
}
