/*
 * Posts the user's name and ID card number to the certification endpoint. After the request
 * returns, it updates the cached user and closes the activity.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.helper.SessionManager
import kotlinx.coroutines.CoroutineScope

class CertificationSubmitJob(
    private val activity: CertificationActivity,
    private val name: String,
    private val idCard: String
) {
    /**
     * Suspends at await, so a failed post throws before the toast, the cache update or finish can
     * run.
     */
    suspend fun run(scope: CoroutineScope) {
        scope.Post<List<EmptyBean>>("user/certification") {
            param("user_name", name)
            param("card", idCard)
        }.await()
        AppUtils.showToast("认证成功")
        // Mark the cached user as verified
        val info = SessionManager.getUserInfo()
        if (info != null) {
            info.identityFlag = true
            SessionManager.updateUserInfo(info)
        }
        activity.finish()
    }
}
