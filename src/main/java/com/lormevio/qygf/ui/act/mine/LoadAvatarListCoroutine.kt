/*
 * Posts to user/head-list, caches the awaited result on the activity, then passes it to the
 * callback only when that cached value is non-null.
 */
package com.lormevio.qygf.ui.act.mine

import com.drake.net.Post
import com.lormevio.qygf.bean.res.AvatarListRes
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadAvatarList(
    activity: MineModifyMsgActivity,
    callback: (AvatarListRes) -> Unit
) {
    activity.avatarList = Post<AvatarListRes>("user/head-list").await()
    activity.avatarList?.let(callback)
}
