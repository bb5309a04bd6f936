/*
 * Posts to the authorization list endpoint and suspends until the response is parsed into a paged
 * list.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.bean.res.AuthListInfo
import com.lormevio.qygf.bean.res.ListPageResponse
import kotlinx.coroutines.coroutineScope

suspend fun authList(
    type: String,
    status: String,
    page:Int,
    limit:Int
): ListPageResponse<AuthListInfo> = coroutineScope {
    // No body is passed, so every input reaches the server only as a query parameter through
    // AuthListQuery.
    Post<ListPageResponse<AuthListInfo>>("authorizeapi/list", null,
        AuthListQuery(
            type, status,page,limit
        )
    ).await()
}
