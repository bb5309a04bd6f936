/*
 * Deletes a user group on the server, then confirms and closes the detail screen.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deleteUserGroup(
    act: PhoneGroupDetailActivity,
    groupID: String,
) {
    Post<MutableList<EmptyBean>?>("user/delete-user-group") {
        param("group_id", groupID)
    }.await()
    // Runs only once await has returned; the response body is not read.
    com.lormevio.qygf.utils.AppUtils.showToast("删除成功")
    act.finish()
}
