/*
 * Logs a user in and manages the session state around it. loginAccess fetches user data from
 * "user/get-user-data", saves it with the login info and clears the session cache. withLoginState
 * snapshots the current login and user info and sets sessionFlag while the block runs. If the
 * block fails, it restores the snapshot and rethrows.
 */
package com.lormevio.qygf.utils.helper

import com.drake.net.Get
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.ui.fragment.MultiActionLambda
import kotlinx.coroutines.CoroutineScope

/**
 * 登录态仓库，负责登录访问控制与用户信息刷新
 */
object LoginRepository {

    /** 登录流程统一入口：viaRunner 为 true 时在 withLoginState 中执行 */
    suspend fun loginWith(scope: CoroutineScope, info: LoginInfo, viaRunner: Boolean) {
        if (viaRunner)
            // performLogin returns a callable, and the trailing () runs it inside the guarded
            // block.
            withLoginState { LoginRequestRunner(scope).performLogin(info)() }
        else loginAccess(scope, info)
    }

    suspend fun loginAccess(scope: CoroutineScope, info: LoginInfo) {
        val key = MultiActionLambda(12, info)
        val result = scope.Get<UserInfo>("user/get-user-data", null, key).await()
        UserSession.saveLogin(info, result)
        UserSession.clearSessionCache()
    }

    /** 执行 block；失败时恢复调用前的登录信息 */
    suspend fun <T> withLoginState(block: suspend () -> T): T {
        UserSession.getLoginInfo()
        val loginInfoBeforeCall = UserSession.loginInfo
        val userInfoBeforeCall = UserSession.getUserInfo()
        UserSession.sessionFlag = true
        return try {
            block()
        } catch (e: Throwable) {
            // The old login is restored only when both values were present before the call.
            if (loginInfoBeforeCall != null && userInfoBeforeCall != null) {
                UserSession.saveLogin(loginInfoBeforeCall, userInfoBeforeCall)
            }
            throw e
        } finally {
            // The flag is cleared on both success and failure.
            UserSession.sessionFlag = false
        }
    }
}
