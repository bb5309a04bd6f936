/*
 * Posts a user data save carrying the given status, then shows the given message as a toast.
 */
package com.lormevio.qygf.ui.act.setting

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.ui.act.QueryParamSetter
import com.lormevio.qygf.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope

class SaveUserDataAction(
    private val message: String,
    private val status: String
) {
    suspend fun run(scope: CoroutineScope) {
        // await suspends until the response arrives, so the toast only follows a completed
        // request; if await throws, the exception propagates and no toast is shown.
        scope.Post<MutableList<EmptyBean>>("user/save-user-data", null, QueryParamSetter(status, 10)).await()
        ToastUtils.show(message)
    }
}
