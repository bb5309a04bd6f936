/*
 * Asks the server to restart the device for one instance code, then shows a restart notice and
 * runs the optional callback.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.res.PhoneServerToken
import com.lormevio.qygf.ui.act.QueryParamSetter
import com.lormevio.qygf.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.restartPhoneCall(
    activity: BasicActivity,
    successCallBack: (() -> Unit)?,
    instanceCode: String
) {
    // Suspends until the reply arrives; if it throws, neither the toast nor the callback runs.
    var list = Post<MutableList<PhoneServerToken>>(
        "order/restart-device",
        null,
        QueryParamSetter(instanceCode, 18)
    ).await()

    AppUtils.showToast(activity.getString(R.string.phone_restart_tip))
    if (successCallBack != null) {
        successCallBack.invoke()
    }
}
