/*
 * Handles failed network requests in one place. A ResponseException whose tag is one of three
 * session codes logs the user out, but only while a token exists and sessionFlag is false. The
 * certification code instead opens CertificationActivity and shows the message as a toast. Every
 * throwable, matched or not, is then passed to Net.debug.
 */
package com.lormevio.qygf.net.error

import android.content.Intent
import com.drake.net.Net
import com.drake.net.exception.ResponseException
import com.drake.net.interfaces.NetErrorHandler
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.ui.act.CertificationActivity
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.helper.UserSession

class BasicNetErrorHandler : NetErrorHandler {

    override fun onError(e: Throwable) {
        when (e) {
            is ResponseException -> {
                // The tag is compared with String constants, so a tag of any other type, such as
                // the Int 4003, never matches a branch.
                val code = e.tag
                when {
                    isNeedReLogin(code) && UserSession.token != null && !UserSession.sessionFlag -> {
                        UserSession.logout(UserSession.userInfo?.id.orEmpty(), false)
                    }
                    code == ERROR_CODE_USER_CERTIFICATION -> {
                        BasicApp.context.let {
                            it.startActivity(Intent(it, CertificationActivity::class.java).apply {
                                // The flag lets the start work when BasicApp.context is not an
                                // Activity context.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            })
                        }
                        AppUtils.showToast(e.message)
                    }
                }
            }
        }
        Net.debug(e)
    }

    companion object {

        private const val ERROR_CODE_REFRESH_TOKEN_DEPRECATED = "4001"

        private const val ERROR_CODE_ACCESS_TOKEN_UN_EXIST = "4003"

        private const val ERROR_CODE_ACCESS_TOKEN_DEPRECATED = "4004"

        const val ERROR_CODE_USER_CERTIFICATION = "4005"

        const val ERROR_CODE_USER_BANNED = "4006"

        /**
         * The toast helpers also call this, so re-login errors show no message.
         */
        fun isNeedReLogin(code: Any?) =
            code == ERROR_CODE_REFRESH_TOKEN_DEPRECATED || code == ERROR_CODE_ACCESS_TOKEN_UN_EXIST || code == ERROR_CODE_ACCESS_TOKEN_DEPRECATED
    }
}
