/*
 * Renames the selected instance on the server, then confirms and refreshes the page so the new
 * name shows.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveInstanceNotes(
    act: PhoneCommandActivity,
    newInstanceName: String,
) {
    Post<MutableList<EmptyBean>>("order/save-instance-notes") {
        param("instance_code", act.selectedInstance?.instanceCode)
        param("instance_name", newInstanceName)
    }.await()
    com.lormevio.qygf.utils.AppUtils.showToast("修改成功")
    // The refresh follows the await, so the list reloads only after the save call returns.
    act.mViewBind.page.refresh()
}
