/*
 * Posts the phone's group assignment to the user-group endpoint inside a coroutine and waits for
 * the reply, then shows a success toast and closes the calling activity; if await throws, the
 * exception reaches the caller and both steps are skipped.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.utils.showToast

import kotlinx.coroutines.CoroutineScope

    /**
     * 添加手机到分组，成功后提示并关闭页面。
     */
    suspend fun CoroutineScope.addPhoneToGroup(
        activity: PhoneGroupAddPhoneActivity,
        groupName: String,
        groupId: String,
        phoneId: String
    ) {
        val _groupList = Post<List<EmptyBean>>(
            "user/save-user-group",
            block = QueryParamsFiller(groupName, groupId, phoneId, 2)
        ).await()
        showToast("添加成功")
        activity.finish()
    }
