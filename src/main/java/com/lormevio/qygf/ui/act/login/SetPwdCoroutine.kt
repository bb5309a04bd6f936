/*
 * Coroutine body for setting a password. It posts the phone number, password and confirmation to
 * user/setting-pass. Only after the request completes does it mark the password guide done, show a
 * toast and open the home screen.
 */
package com.lormevio.qygf.ui.act.login

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.ui.act.QueryParamsFiller
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.helper.SessionManager
import kotlinx.coroutines.CoroutineScope

class SetPwdCoroutine(
    private val activity: LoginSetPasswordActivity,
    private val phone: String,
    private val password: String,
    private val confirmPassword: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        p1.Post<MutableList<EmptyBean>>(
            "user/setting-pass",
            null,
            QueryParamsFiller(
                phone, password, confirmPassword, 4
            )
        ).await()

        // This runs only after await returns, so a failed request leaves the guide flag unset and
        // the user on this screen.
        SessionManager.markPasswordGuideCompleted()
        AppUtils.showToast("密码设置成功")
        val tabIndex = HomeActivity.defaultTabIndex
        com.bumptech.glide.ScreenHelper.openHomeAfterLogin(activity)
    }
}
