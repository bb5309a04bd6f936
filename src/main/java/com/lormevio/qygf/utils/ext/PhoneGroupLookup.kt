/*
 * Fetches the user's group list and passes one group's instance list to a callback. lookup awaits
 * UserGroupListRequest on an IO-backed async job, then picks the group whose id matches. invoke
 * wraps lookup as a suspend CoroutineScope block.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.NetConfig
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.lormevio.qygf.bean.res.PhoneGroupInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.common.AppUtils

object PhoneGroupLookup {
    object UserGroupListRequest {
        internal suspend fun request(scope: CoroutineScope, path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): MutableList<PhoneGroupInfo> {
            return AppUtils.newBodyRequest(scope).apply {
                setPath(path)
                method = Method.POST
                AppUtils.setRequestGroupAndTag(coroutineContext = scope.coroutineContext, dispatcher = kotlinx.coroutines.CoroutineExceptionHandler, request = this, tag = tag)
                block?.invoke(this)
                // Runs after the caller's block, so the global interceptor sees the final path,
                // method and settings.
                NetConfig.requestInterceptor?.interceptor(this)
            }.execute<MutableList<PhoneGroupInfo>>()
        }
    }

    suspend fun lookup(scope: CoroutineScope, groupId: String, callBack:(List<Any?>?) -> Unit) {
        val groups = NetDeferred(scope.async(AppUtils.requestContext(kotlinx.coroutines.Dispatchers.IO)) { UserGroupListRequest.request(scope = this, path = "user/user-group-list", tag = null, block = null) }).await()

        if(groups.isNotEmpty()) {
            // Ids are compared as strings, e.g. a group with groupId 12 matches the argument "12".
            val targetGroup = groups.find { it.groupId.toString() == groupId }
            if(null != targetGroup) {
                callBack(targetGroup.instanceList)
                return
            }
        }

        // Reached on an empty list or when no id matches, so the callback gets an empty list
        // rather than no call.
        callBack(listOf())
    }

    /** The lookup as a block for a network scope: PhoneGroupLookup(callBack, groupId). */
    operator fun invoke(callBack: (List<Any?>?) -> Any?, groupId: String): suspend CoroutineScope.() -> Unit =
        { lookup(this, groupId) { callBack(it) } }

}
