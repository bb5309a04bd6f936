/*
 * Logs the device out through the server, then shows a toast and closes the detail screen. Both
 * happen only after the request finishes.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.utils.showToast

import kotlinx.coroutines.CoroutineScope

/**
 * The handler is built with mode 1, and it supplies the request's parameters from the activity.
 */
class DeviceLogoutLambda(private val activity: SettingDeviceManageDetailActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.Post<MutableList<String>>(
            "user/device-out",
            null,
            block = DeviceManageDetailHandler(activity, 1)
        ).await()
        showToast("退出成功")
        // This runs only after await returns, so the screen stays open when the request throws.
        activity.finish()
    }
}
