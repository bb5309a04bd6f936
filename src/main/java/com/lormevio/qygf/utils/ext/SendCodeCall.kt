/*
 * Requests a phone verification code for the given action, then shows a sent notice from the
 * activity's strings and runs the optional callback.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.ui.act.RequestParamsInitializer
import com.lormevio.qygf.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendCodeCall(
    activity: BasicActivity,
    callBack: (() -> Unit)?,
    phone: String,
    action: String
) {
    // Only completion matters here; a thrown error skips both the toast and the callback.
    var list = Post<MutableList<EmptyBean>>(
        "index/send-phone-code",
        null,
        RequestParamsInitializer(13, phone, action)
    ).await()
    AppUtils.showToast(activity.getString(R.string.success_msg_send))
    if (callBack != null) {
        callBack.invoke()
    }
}
