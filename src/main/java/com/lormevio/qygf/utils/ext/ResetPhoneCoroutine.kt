/*
 * Posts a reset request for one instance code and waits for it to finish, then shows the reset tip
 * toast and runs the optional success callback.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.res.PhoneServerToken
import com.lormevio.qygf.ui.act.QueryParamSetter
import com.lormevio.qygf.utils.showToast
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.resetPhone(
    activity: BasicActivity, successCallBack: (() -> Unit)?, instanceCode: String
) {
    Post<MutableList<PhoneServerToken>>(
        "order/resetting-device", null, QueryParamSetter(instanceCode, 17)
    ).await()
    // Runs only after await returns, so a failed request that throws skips the toast and the
    // callback.
    activity.getString(R.string.phone_reset_tip).showToast()
    successCallBack?.invoke()
}
