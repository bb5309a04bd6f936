/*
 * Posts to the set-password endpoint with a request block built from phone, code and password,
 * then shows a success toast and closes the activity.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.utils.toast
import kotlinx.coroutines.CoroutineScope

class SetPasswordCoroutine(
    private val activity: PhoneAuthorizePwdActivity,
    private val phone: String,
    private val code: String,
    private val pwd: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // await suspends until the request ends; if it throws, the toast and finish are skipped.
        val setPwd: MutableList<String> = p1.Post<MutableList<String>>(
            "authorizeapi/set-authorize-password",
            block = QueryParamsFiller(phone, code, pwd, 0),
        ).await()

        "设置成功".toast()
        activity.finish()
    }
}
