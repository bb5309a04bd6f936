/*
 * Deletes one phone group on the server, then shows a success toast and refreshes the page; if the
 * request fails, await throws, so neither the toast nor the refresh happens.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

class DeleteGroupRoutine(
    private val activity: PhoneGroupMoveActivity,
    private val group: PhoneGroupExpandInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.Post<MutableList<EmptyBean>?>("user/delete-user-group") {
            param("groupId", group.groupId)
        }.await()
        AppUtils.showToast("删除成功")
        activity.mViewBind.page.refreshing()
    }
}
