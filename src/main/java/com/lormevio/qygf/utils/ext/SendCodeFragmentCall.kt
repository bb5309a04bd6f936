/*
 * Fragment counterpart of sendCodeCall: awaits the same code request, then shows the sent notice
 * using the fragment's strings and runs any callback.
 */
package com.lormevio.qygf.utils.ext

import androidx.fragment.app.Fragment
import com.drake.net.Post
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.ui.act.RequestParamsInitializer
import com.lormevio.qygf.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendCodeFragmentCall(
    fragment: Fragment,
    callBack: (() -> Unit)?,
    phone: String,
    action: String
) {
    // A failure here throws past both the notice and the callback.
    val list = Post<MutableList<EmptyBean>>(
        "index/send-phone-code",
        null,
        RequestParamsInitializer(14, phone, action)
    ).await()
    val string =fragment.getString(R.string.success_msg_send)
    AppUtils.showToast(string)
    callBack?.invoke()
}
