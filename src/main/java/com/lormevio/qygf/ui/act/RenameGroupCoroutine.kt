/*
 * Saves a new group name on the server, then shows it as the activity's title and a success toast.
 */
package com.lormevio.qygf.ui.act

import app.AppUtils
import com.drake.net.internal.NetDeferred
import com.lormevio.qygf.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.RenameGroupCoroutine(
    activity: PhoneGroupDetailActivity, groupName: String, groupId: String
) {
    // Passed as the request's block, so it configures the request before it is sent.
    val paramsInitializer = RequestParamsInitializer(1, groupName, groupId)
    NetDeferred(async(AppUtils.supervisedContext(Dispatchers.IO)) {
        RenameGroupRequest("user/save-user-group", null, paramsInitializer)
    }).await()

    activity.title(groupName)
    toast("修改成功")
}
