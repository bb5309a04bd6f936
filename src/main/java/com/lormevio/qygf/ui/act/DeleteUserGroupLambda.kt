/*
 * Deletes a phone group on the server, then tells the user and reloads the group list. The request
 * must finish before the toast and the refresh run, so the list never reloads while the deletion
 * is still pending.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.PageRefreshLayout
import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.utils.showToast

import kotlinx.coroutines.CoroutineScope

class DeleteUserGroupLambda(private val activity: PhoneGroupManagerActivity,private val group:PhoneGroupExpandInfo) :
    suspend (CoroutineScope) -> Unit {

    /**
     * If await throws, the toast and the page refresh are both skipped, so the list stays as it
     * was.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.Post<EmptyBean>(
            "user/delete-user-group",
            null,
            block = GroupIdQueryBuilder(group, 0)
        ).await()
        showToast("删除成功")
        // This restarts the activity's paged list so that it drops the deleted group.
        with(activity) { mViewBind.page.refreshing() }
    }

}
