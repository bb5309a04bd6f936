/*
 * Holds the logged-in session in memory, backed by JSON stored under "params_login" and
 * "params_user" in prefs. The cached getters load from prefs on demand. saveLogin and
 * updateUserInfo write both memory and prefs, then pass the account to
 * CommonUtils2.saveLoginAccount. logout opens the login screen, wipes memory and prefs, then
 * empties the other per-session helpers. Whether the first-login password guide is done is stored
 * per user id.
 */
package com.lormevio.qygf.utils.helper

import android.content.Intent
import com.bumptech.glide.c_2
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.net.GamePlayServer
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import app.activity.CommonUtils2

object SessionManager {

    /** The same cache as getLoginInfo(); reading loads it from prefs while it is null. */
    var loginInfo: LoginInfo? = null
        /**
         * The JvmName avoids a JVM signature clash: the generated getter would be named
         * getLoginInfo(), the same as the explicit getLoginInfo() below.
         */
        @JvmName("loginInfoCache") get() {
            if (field == null) {
                // If the key is absent, the field stays null and prefs are read again on every
                // access until a login is saved.
                PrefsManager.getInstance().getString("params_login")?.let { json ->
                    field = GsonUtils.fromJson(json, LoginInfo::class.java)
                }
            }
            return field
        }

    /** The same cache as getUserInfo(); reading loads it from prefs while it is null. */
    var userInfo: UserInfo? = null
        @JvmName("userInfoCache") get() {
            if (field == null) {
                PrefsManager.getInstance().getString("params_user")?.let { json ->
                    field = GsonUtils.fromJson(json, UserInfo::class.java)
                }
            }
            return field
        }

    /** Access token of the stored login, null when logged out. */
    val token: String?
        get() = loginInfo?.accessToken?.ifEmpty { null }

    var sessionFlag = false

    /** 当前用户账号唯一标识，未登录时为空串 */
    val accountUserId: String
        get() = c_2.H(getUserInfo()?.id).ifEmpty { getLoginInfo()?.userId?.toString().orEmpty() }

    fun getLoginInfo(): LoginInfo? {
        return loginInfo
    }

    fun getUserInfo(): UserInfo? {
        return userInfo
    }

    /**
     * 是否需要展示首登改密提示
     *
     * 规则：
     * - 仅新用户（`isNewCustomer == 1`）需要改密
     * - 本地标记存在即表示已完成改密，不再提示
     */
    fun needsInitialPasswordGuide(): Boolean {
            // With no stored login the guide is never shown.
            val login = getLoginInfo() ?: return false
            if (login.isNewCustomer != 1) {
                return false
            }
            val userId = accountUserId
            // An empty user id means no per-user flag can be checked, so the guide is shown. For
            // id "42" the flag key is "params_initial_password_guide_completed_42".
            return userId.isEmpty() || !PrefsManager.getInstance().getBoolean("params_initial_password_guide_completed_$userId")
    }

    fun saveLogin(login: LoginInfo, user: UserInfo) {
        // Memory is set before prefs, so the getters return the new values without reparsing JSON.
        SessionManager.loginInfo = login
        SessionManager.userInfo = user

        // One call writes all three keys; "params_user_uuid" holds the user's customerCode.
        PrefsManager.getInstance().putObjectMap(
            mutableMapOf(
                "params_login" to GsonUtils.toJson(login),
                "params_user" to GsonUtils.toJson(user),
                "params_user_uuid" to user.customerCode
            )
        )

        CommonUtils2.saveLoginAccount(login, user)
    }

    /**
     * 登出并返回登录页
     */
    fun logout(accountUserId: String, captureStateOnDisconnect: Boolean) {
        // The account id comes from the caller rather than the accountUserId property, which it
        // shadows here.
        if (captureStateOnDisconnect && accountUserId.isNotEmpty()) {
            // The account is stored with its current login, so it can be switched back to.
            CommonUtils2.saveLoginAccount(getLoginInfo(), getUserInfo())
        }

        BasicApp.context.apply {
            // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK
            // drops the existing activity stack, so back cannot return to logged-in screens.
            startActivity(Intent(this, LoginOneKeyActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }

        // The caches are nulled and the prefs keys are removed together. If only the fields were
        // nulled, the getters would reload the old session from prefs.
        loginInfo = null
        userInfo = null
        PrefsManager.getInstance().remove("params_user", "params_login")

        clearSessionCache()
    }

    /**
     * 清理与当前会话相关的缓存
     */
    fun clearSessionCache() {
        PhoneScreenshotRepo.clear()
        PhoneTaskCache.clear()
        FileOssHelper.clear()
        GamePlayServer.clear()
        PhoneGroupControlHelper.clear()
    }

    /**
     * 标记当前用户已完成首次改密引导
     */
    fun markPasswordGuideCompleted() {
        val userId = accountUserId
        // Without a user id nothing is stored, so needsInitialPasswordGuide keeps returning true
        // for a new customer.
        if (userId.isNotEmpty()) {
            PrefsManager.getInstance().putBoolean("params_initial_password_guide_completed_$userId", true)
        }
    }

    fun updateUserInfo(userInfo: UserInfo) {
        // Only the user part changes; the stored login is kept and re-saved alongside the new
        // user.
        SessionManager.userInfo = userInfo

        userInfo.customerCode.let { customerCode ->
            PrefsManager.getInstance().putString("params_user_uuid", customerCode)
        }

        PrefsManager.getInstance().putObject(userInfo, "params_user")

        CommonUtils2.saveLoginAccount(getLoginInfo(), userInfo)
    }
}
