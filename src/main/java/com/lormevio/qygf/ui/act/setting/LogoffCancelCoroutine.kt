/*
 * Awaits the logoff-cancel POST, then toasts and closes the activity; if the await throws, neither
 * step runs.
 */
package com.lormevio.qygf.ui.act.setting

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.LogoffCancelCoroutine(activity: SettingLogoffSuccessActivity) {
    Post<MutableList<EmptyBean>>("user/user-logoff-cancel").await()
    AppUtils.showToast("取消成功")
    activity.finish()
}
