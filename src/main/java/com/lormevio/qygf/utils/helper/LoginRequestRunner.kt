package com.lormevio.qygf.utils.helper

import com.lormevio.qygf.bean.res.LoginInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the suspend block that hands [LoginInfo] and the scope to [LoginRepository].
 */
internal class LoginRequestRunner(
    private val coroutineScope: CoroutineScope
) {
    /**
     * Nothing runs here. The fetch starts only when the returned block is invoked.
     */
    fun performLogin(loginInfo: LoginInfo): suspend () -> Unit =
        { LoginRepository.loginAccess(coroutineScope, loginInfo) }
}
