package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.CoroutineScope

/**
 * 以 POST 请求 user/save-user-group 保存用户分组并等待结果。
 */
suspend fun CoroutineScope.postRequestCoroutine(
    groupName: String,
    groupId: String,
    phoneId: String
) = Post<EmptyBean>(
    "user/save-user-group",
    block = QueryParamsFiller(groupName, groupId, phoneId, 3)
).await()
