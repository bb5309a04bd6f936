package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.CoroutineScope

/**
 * An empty groupId sends no group_id (action 2 of RequestParamsInitializer).
 */
suspend fun CoroutineScope.GroupSaveCoroutine(
    success: (() -> Any?)?,
    activity: PhoneGroupMoveActivity,
    groupName: String,
    groupId: String
) {
    // Save the group, then run the callback or refresh the list
    Post<EmptyBean>("user/save-user-group", block = RequestParamsInitializer(2, groupName, groupId)).await()
    // A given callback replaces the list refresh; only one of the two runs.
    if (success != null) {
        success.invoke()
    } else {
        activity.mViewBind.page.refreshing()
    }
}
