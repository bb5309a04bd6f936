/*
 * Posts the group id and the activity's appId to save the move, then shows a success toast, sets
 * RESULT_OK and closes the activity; a failed request throws from await, so none of this runs.
 */
package com.lormevio.qygf.ui.act

import android.app.Activity
import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.utils.showToast
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.saveGroup(activity: PhoneGroupMoveActivity, group: PhoneGroupExpandInfo) {
    Post<EmptyBean>("user/save-user-group") {
        param("id", group.groupId)
        param("appId", activity.appId)
    }.await()
    showToast("移动成功")
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
}
