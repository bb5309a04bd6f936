/*
 * Coroutine body that resets a password. It posts the phone number and new password to
 * user/setting-pass, waits for the response, then shows a success toast and closes the reset
 * screen.
 */
package com.lormevio.qygf.ui.act.login

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.ui.act.RequestParamsInitializer
import com.lormevio.qygf.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

class ResetPwdCoroutine(
    private val activity: LoginResetPwdActivity,
    private val phone: String,
    private val pwd: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * If await throws, the toast and finish never run, so a failed reset leaves the screen open.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        p1.Post<MutableList<EmptyBean>>(
            "user/setting-pass",
            null,
            RequestParamsInitializer(5, phone, pwd)
        ).await()

        AppUtils.showToast("重置密码成功")
        // Close the screen once the toast has been visible for a moment
        activity.mViewBind.root.postDelayed(
            { activity.finish() },
            2000
        )
    }
}
