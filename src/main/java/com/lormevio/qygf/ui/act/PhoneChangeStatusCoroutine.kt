/*
 * Posts to order/change-bind-switch, waits for the reply and stores its num as the activity's
 * selected position; a failed await throws before the assignment.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneChangeStatusRes
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.PhoneChangeStatusCoroutine(activity: PhoneChangeActivity) {
    val result = Post<PhoneChangeStatusRes>("order/change-bind-switch").await()
    activity.selectedPosition = result.num
}
