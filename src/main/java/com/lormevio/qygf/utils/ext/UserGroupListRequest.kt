/*
 * Posts an empty JSON request for the user's phone groups and returns the list.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import kotlinx.coroutines.coroutineScope

suspend fun userGroupListRequest(isShowAuthList: Boolean): MutableList<PhoneGroupExpandInfo> = coroutineScope {
    val res = Post<MutableList<PhoneGroupExpandInfo>>("user/user-group-list") {
        json()
    }.await()
    // When isShowAuthList is false, groups whose isAuth() is true are removed from the list in
    // place.
    if (!isShowAuthList) res.removeIf { it.isAuth() }
    res
}
